/*
 * Base for handlers that receive either an untyped result or a cancellation notice.
 */
package unnamed;

public abstract class ResultHandler3<I> {

    public abstract void onResult(Object result);

    public abstract void onCancel();
}
