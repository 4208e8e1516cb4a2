package unnamed;

import com.opera.android.bar.EditCommentLayout;

/**
 * A posted task whose kind selects what it does with its target.
 * Kind 4 (EditCommentLayout): once the focused field has switched to multi-line input, shows the
 * keyboard for it.
 */
public final class LayoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            EditCommentLayout layout = (EditCommentLayout) target;
            if (layout.commentEditText != null && layout.commentEditText.hasFocus()) {
                ViewUtils.showKeyboard(layout.commentEditText);
            }
        }
    }
}
