package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A click listener whose kind selects what it dismisses.
 * Kind 0 (ClipDetailFragment): a tap on the menu popup's background closes the popup.
 */
public final class DissmisListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DissmisListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            PopupWindow popup = ((ClipDetailFragment) target).popupWindow;
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
