/*
 * Adapts the platform View.OnUnhandledKeyEventListener to an androidx
 * OnUnhandledKeyEventListenerCompat, forwarding each key event with its view and returning the
 * compat listener's answer unchanged.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyDelegate
    implements View.OnUnhandledKeyEventListener {

    public final ViewCompat.OnUnhandledKeyEventListenerCompat action;

    public UnhandledKeyDelegate(ViewCompat.OnUnhandledKeyEventListenerCompat handler) {
        action = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyevent) {
        return action.onUnhandledKeyEvent(view, keyevent);
    }
}
