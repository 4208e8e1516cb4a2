package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 8 (LocalNewsCitySelectFragment.CitySelectViews): the skip button leaves the city page with
 * the "skip" action.
 */
public final class SkipAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SkipAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            ((LocalNewsCitySelectFragment.CitySelectViews) target).outer.finishWithAction(4);
        }
    }
}
