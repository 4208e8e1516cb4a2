package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.ShowHintEvent;

/**
 * Kind 1: takes the activity hint of the Me button down again (posted a few seconds after it was
 * shown).
 */
public final class HintRunnable implements Runnable {
    public final int kind;

    public HintRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            EventDispatcher2.post(new ShowHintEvent(false, HintManager.HintType.ME_BUTTON_ACTIVITY, null));
        }
    }
}
