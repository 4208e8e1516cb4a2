/*
 * Callback contract for destroy, start and stop lifecycle events.
 */
package unnamed;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
