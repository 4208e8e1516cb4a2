/*
 * Compose modifier element that also declares a dispose method for implementers to release what
 * they hold.
 */
package unnamed;

public interface Releasable2 extends androidx.compose.ui.Modifier.Element {
    void dispose();
}
