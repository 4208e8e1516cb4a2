/*
 * Contract for a resource that can be prepared, which may throw ResourceException, started, asked
 * for its result and released.
 */
package unnamed;

public interface ResourceHandle {

    interface Callback2 {
    }

    ResourceResult getResult();

    void prepare() throws ResourceException;

    void release();

    void start();
}
