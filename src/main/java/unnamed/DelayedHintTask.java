package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.hints.HintEvent;
import com.opera.android.hints.HintManager;

/** Hides the clip button's new-message hint again once it has been shown for a while. */
public final class DelayedHintTask implements Runnable {
    @Override
    public void run() {
        EventDispatcher2.post(new HintEvent(false, HintManager.HintType.CLIP_BUTTON_NEW_MESSAGE));
    }
}
