/*
 * Receives player events one at a time through onEvent.
 */
package unnamed;

public interface StateListener {
    void onEvent(PlayerEvent event);
}
