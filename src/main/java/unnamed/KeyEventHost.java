package unnamed;

import android.view.KeyEvent;

/** What a {@link KeyEventForwarder} hands each key event to; its answer is whether the event was handled. */
public interface KeyEventHost {
	boolean handleKeyEvent(KeyEvent event);
}
