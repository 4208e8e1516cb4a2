/*
 * A Compose modifier element that can be told to fire its callback.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface CallbackElement extends Modifier.Element {
    void notifyCallback();
}
