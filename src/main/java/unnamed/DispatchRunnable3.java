/*
 * Deferred action chosen by kind. Kind 1 reports an effective_play_for_slide action for a video
 * post holder to a listener. Kind 2 shares a page url with a message, after calling updateState(1)
 * on the HTTP client and posting a referral reward event.
 */
package unnamed;

import android.view.View;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

/**
 * kind selects the action and fixes the types expected for target and argument; kinds other than
 * 1 and 2 do nothing.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // target must be a VideoPostViewHolder and argument its listener; the holder reports
            // itself, its itemView and its bound item.
            case 1: {
                final VideoPostViewHolder videoPostViewHolder = (VideoPostViewHolder) this.target;
                final View itemView = videoPostViewHolder.itemView;
                final ListItem2<ClipPost> item = (ListItem2) videoPostViewHolder.item;
                ((ActionTarget.ActionTargetListener) this.argument).onItemAction(videoPostViewHolder, itemView, item, "effective_play_for_slide");
                return;
            }
            case 2: {
                final ShareTarget shareTarget = (ShareTarget) this.target;
                // When the share target is unavailable nothing happens, not even the reward event;
                // argument is the share message text.
                if (!shareTarget.isAvailable()) {
                    return;
                }
                App.httpClient().updateState(1);
                EventDispatcher2.post(new ReferralReward(ReferralReward.Source.WEB_PAGE, 6));
                ShareMessageBuilder.share(shareTarget.url, (String) this.argument);
                return;
            }
        }
    }
}
