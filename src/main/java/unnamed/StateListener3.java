/*
 * Callback that receives a StateUpdate through its onUpdate method.
 */
package unnamed;

public interface StateListener3 {
    void onUpdate(StateUpdate update);
}
