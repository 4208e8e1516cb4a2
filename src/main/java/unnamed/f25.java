package unnamed;

/**
 * An instance that an InstanceFactory2 builds.
 */
public class f25 {
}
