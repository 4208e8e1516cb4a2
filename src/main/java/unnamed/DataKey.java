package unnamed;

/** The key that fetched image data is cached and reported under. */
public interface DataKey {
}
