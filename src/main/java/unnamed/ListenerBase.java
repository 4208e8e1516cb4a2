/*
 * Abstract base that joins three callback interfaces into one type for listeners to extend.
 */
package unnamed;

public abstract class ListenerBase implements ActionHandler.Callback, ItemHandler.Callback, EventListener2 {
}
