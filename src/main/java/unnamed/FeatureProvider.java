package unnamed;

/**
 * Gives the feature of a name.
 */
public interface FeatureProvider {
    Object get(String name);
}
