/*
 * Listener with a single no-argument onEvent callback.
 */
package unnamed;

public interface SimpleListener extends SimpleListenerBase {

    void onEvent();
}
