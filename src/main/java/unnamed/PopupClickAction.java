package unnamed;

import android.view.View;

import com.opera.android.custom_views.PoliticalPopup;

/**
 * A click listener whose kind selects what it does with its popup.
 * Kind 2 (PoliticalPopupStateListener): the political popup's action button, once the topics are
 * there, closes the popup as done, as its OK button does.
 */
public final class PopupClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PopupClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((PoliticalPopup.Controller) target).popup.closeAsDone();
        }
    }
}
