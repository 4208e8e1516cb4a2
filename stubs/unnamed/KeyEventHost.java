// Stand-in for AppCompat's AppCompatDialog as its key dispatcher (KeyEventDispatcher.Component) reaches it: that
// dispatcher hands each key event to the dialog's superDispatchKeyEvent(KeyEvent), a package-private method (javap -p,
// appcompat), under the name the app's copy of the dispatcher (KeyEventForwarder) gives them.
package unnamed;

import android.view.KeyEvent;

/** What a {@link KeyEventForwarder} hands each key event to; its answer is whether the event was handled. */
public interface KeyEventHost {
    boolean handleKeyEvent(KeyEvent event);
}
