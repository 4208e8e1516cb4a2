/*
 * Single-method callback that receives a games tab fragment as its event.
 */
package unnamed;

public interface EventListener4 {
    void onEvent(GamesTabFragment event);
}
