// Stand-in for Glide's Key.
package unnamed;

/** The key that fetched image data is cached and reported under. */
public interface DataKey {
}
