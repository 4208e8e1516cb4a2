package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 3 (OfflineCategoryFragment): a tap on the action bar title closes the page, as the title
 * of every action bar fragment does.
 */
public final class TitleClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TitleClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((BaseFragment) target).dismiss();
        }
    }
}
