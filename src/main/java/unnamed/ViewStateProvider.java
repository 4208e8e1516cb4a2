/*
 * A StateComponent that also reports whether it is enabled and running.
 */
package unnamed;

public interface ViewStateProvider extends StateComponent {

    boolean isEnabled();

    boolean isRunning();
}
