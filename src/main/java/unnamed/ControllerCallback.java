package unnamed;

import com.opera.android.hints.HintPopupBase;

/** Lays a hint's bubble out again after its text view narrowed itself (kind 1). */
public final class ControllerCallback implements Runnable {
    public final HintPopupBase hint;
    public final int kind;

    public ControllerCallback(HintPopupBase hint, int kind) {
        this.hint = hint;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (hint.isVisible()) {
            hint.popup.updateLayout();
        }
    }
}
