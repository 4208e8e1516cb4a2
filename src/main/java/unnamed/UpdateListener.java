/*
 * Callback interface receiving UpdateEvent notifications through its single onUpdate method.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(UpdateEvent updateEvent);
}
