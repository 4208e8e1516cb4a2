package unnamed;

/**
 * A listener of a ListenerHost, told the host's current value.
 */
public interface HostListener {
    void onValueChanged(Object value);
}
