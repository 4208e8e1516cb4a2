package unnamed;

import android.view.View;

/**
 * Runs a moment after the follow state of an action bar changes: once following, the follow
 * button is hidden; otherwise it stays shown.
 */
public final class FollowButtonUpdate implements Runnable {
    public final ActionBarHolder holder;

    public FollowButtonUpdate(ActionBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.following) {
            holder.followButton.setVisibility(View.GONE);
        }
    }
}
