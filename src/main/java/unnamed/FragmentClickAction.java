package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 6 (PostGuideDialogFragment): the confirm button closes the guide dialog.
 */
public final class FragmentClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            ((PostGuideDialogFragment) target).dismiss();
        }
    }
}
