package unnamed;

/**
 * A feature.
 */
public class Feature {
}
