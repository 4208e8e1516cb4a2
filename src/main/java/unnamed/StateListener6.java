/*
 * Callback that receives two flags, enabled and active, on each state change.
 */
package unnamed;

public interface StateListener6 {
    void onStateChanged(boolean isEnabled, boolean isActive);
}
