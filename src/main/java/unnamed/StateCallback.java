/*
 * Callback with one no-argument method, `onFinished`; the type parameter S appears in no
 * signature.
 */
package unnamed;

public interface StateCallback<S> {
    public void onFinished();
}
