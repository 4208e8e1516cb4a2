/*
 * Lifecycle listener type with a nested callback for a boolean that disables pull-to-refresh.
 */
package unnamed;

public interface ScrollStateContainer extends LifecycleListener {

    public interface ValueListener {

        void onValueChanged(boolean disablePullToRefresh);
    }
}
