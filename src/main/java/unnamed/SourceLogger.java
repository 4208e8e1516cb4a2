package unnamed;

/**
 * Logs the fields of a cache write, such as its source (CacheWriteTask).
 */
public interface SourceLogger {
    void addField(String name, String value);
}
