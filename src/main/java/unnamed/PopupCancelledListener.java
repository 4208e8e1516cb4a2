package unnamed;

import androidx.annotation.NonNull;

/**
 * Once a choice popup is gone, its list lets go of it: an upload still under way then finishes
 * without touching the closed popup.
 */
public final class PopupCancelledListener implements CommentPopupMenu.OnHideListener {
    @NonNull
    public final ChoicePopup popup;

    public PopupCancelledListener(@NonNull ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onHide() {
        ChoicePopup.ChoiceAdapter adapter = popup.adapter;
        if (adapter != null) {
            adapter.contentHolder = null;
        }
    }
}
