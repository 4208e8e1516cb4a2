package unnamed;

/** A running task or subscription that can be stopped. */
public interface Disposable {
    void dispose();
}
