/*
 * Interface for objects that are unregistered and destroyed through two separate calls.
 */
package unnamed;

public interface Releasable {
    void unregister();
    void destroy();
}
