/*
 * PostGroup subclass that adds a retry counter and a paused flag, which start at 0 and false.
 */
package unnamed;

public final class LoadingRequest extends PostGroup {

    public int retryCount;

    public boolean paused;
    public LoadingRequest(PostGroup failureListener) {
        super(failureListener);
    }
}
