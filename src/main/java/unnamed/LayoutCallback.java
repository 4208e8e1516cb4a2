package unnamed;

import com.opera.android.hints.HintOverlay;

/** Starts a hint's show animation once its bubble has been laid out and has a size. */
public final class LayoutCallback implements ViewUtils.Callback2 {
    public final HintOverlay hint;

    public LayoutCallback(HintOverlay hint) {
        this.hint = hint;
    }

    @Override
    public void run2() {
        if (hint.isVisible()) {
            hint.animateVisibility(true);
        }
    }
}
