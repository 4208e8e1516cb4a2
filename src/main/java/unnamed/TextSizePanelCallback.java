package unnamed;

import android.view.View;

import com.opera.android.browser.ArticleBrowserPageFragment;

/**
 * A callback whose kind selects what it does with its target.
 * Kind 0 (ArticleBrowserPageFragment): the page asked for the text size panel; the panel is shown
 * above the page (back hides it again).
 */
public final class TextSizePanelCallback implements Consumer2<Void> {
    public final Object target;
    public final int kind;

    public TextSizePanelCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Void value) {
        if (kind == 0) {
            View panel = ((ArticleBrowserPageFragment) target).textSizePanel;
            if (panel != null) {
                panel.setVisibility(View.VISIBLE);
                panel.bringToFront();
            }
        }
    }
}
