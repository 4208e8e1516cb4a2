package unnamed;

/** A remote config flag of the performance SDK, stored under its cache key. */
public abstract class ConfigFlag {
    public final int version;

    public ConfigFlag(int version) {
        this.version = version;
    }

    public abstract String getCacheKey();
}
