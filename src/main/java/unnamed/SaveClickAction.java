package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 3 (OfflineCategoryFragment): the refresh icon starts the pending offline downloads again.
 */
public final class SaveClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SaveClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((OfflineCategoryFragment) target).refreshDownloads();
        }
    }
}
