package unnamed;

import androidx.annotation.NonNull;

/**
 * The follow-up of a list reload, posted to the page's handler (kind 4 after the items came, kind 5
 * after an error; SquadPostDetailFragment). A reload started during a fling switched the list's
 * active row off and released the players; the row in view is made active again either way.
 */
public final class ListenerRunnable implements Runnable {
    @NonNull
    public final Object target;
    public final int kind;

    public ListenerRunnable(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 || kind == 5) {
            FeedItemHolder page = (FeedItemHolder) target;
            if (page.isAttached() && page.recyclerView != null) {
                page.recyclerView.setActiveEnable(true);
            }
        }
    }
}
