package unnamed;

import androidx.annotation.NonNull;

/**
 * A feed row that runs its action when tapped (OnClickDispatcher kind 0).
 */
public class ActionItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    @NonNull
    public final Runnable action;

    public ActionItem(@NonNull Runnable action) {
        this.action = action;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public final void performAction() {
        action.run();
    }
}
