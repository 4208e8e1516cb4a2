package unnamed;

/** Told how an upload ended: whether it succeeded and, when not, whether to retry soon. */
public interface ToggleCallback2 {
    void onStateChanged(boolean success, boolean retrySoon);
}
