package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 2 (LiveCinemaFragment): the back button closes the live page.
 */
public final class BackClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((LiveCinemaFragment) target).dismiss();
        }
    }
}
