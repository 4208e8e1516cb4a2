/*
 * Adapts a KeyEventHost to the KeyEventDispatcher component interface, handing each key event to
 * its handleKeyEvent and returning that result.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final KeyEventHost dispatcher;

    public KeyEventForwarder(KeyEventHost dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return dispatcher.handleKeyEvent(event);
    }
}
