package unnamed;

/**
 * A default flag with two values.
 */
public final class DefaultValueHolder {
    public final boolean enabled;
    public final int first;
    public final int second;

    public DefaultValueHolder(boolean enabled, int first, int second) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }
}
