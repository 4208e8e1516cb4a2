package unnamed;

/**
 * Provides the Java class that a class reference stands for.
 */
public interface KClassProvider {
    Class<?> getJClass();
}
