package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 0 (DarkModeConfirmDialog): the negative button drops the pending choice and closes the
 * dialog without saving.
 */
public final class DarkModeDialogActions implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DarkModeDialogActions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((DarkModeConfirmDialog) target).dismiss();
        }
    }
}
