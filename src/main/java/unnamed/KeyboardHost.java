package unnamed;

import android.view.View;

/**
 * A screen part with a text input. Its holder is posted (DispatchRunnable2 kind 7) to show the soft
 * keyboard for the input once the input is on screen.
 */
public class KeyboardHost {
    public final View inputView;

    public KeyboardHost(View inputView) {
        this.inputView = inputView;
    }

    /** The posted request of its host's keyboard. */
    public final class Holder {
        public final KeyboardHost outer = KeyboardHost.this;
    }
}
