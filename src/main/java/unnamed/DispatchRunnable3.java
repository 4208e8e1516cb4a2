package unnamed;

import android.view.View;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.io.IOException;

/**
 * kind selects the action and fixes the types expected for target and argument. Kinds 4 and above
 * take the default branch.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * The IOException is not kept; only the listener and period id are used.
     */
    public DispatchRunnable3(AdMediaSource.PrepareListener listener, MediaPeriods.PeriodId periodId, IOException iOException) {
        this.kind = 0;
        this.target = listener;
        this.argument = periodId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final AdMediaSource source = ((AdMediaSource.PrepareListener) this.target).owner;
                final AdLoader loader = source.adsLoader;
                final MediaPeriods.PeriodId periodId = (MediaPeriods.PeriodId) this.argument;
                final int groupIndex = periodId.groupIndex;
                final int indexInGroup;
                indexInGroup = periodId.indexInGroup;
                final ImaAdLoader imaLoader = (ImaAdLoader) loader;
                // Does nothing once the player or the session is gone.
                if (imaLoader.player == null) {
                    return;
                }
                final AdTagState tagState = imaLoader.tagStates.get(source);
                // Fails with NullPointerException when no tag state exists for this source.
                tagState.getClass();
                if (tagState.session == null) {
                    return;
                }
                try {
                    tagState.handlePrepareError(groupIndex, indexInGroup);
                } catch (RuntimeException e) {
                    tagState.reportError(e, "handlePrepareError");
                }
                return;
            }
            case 1: {
                final VideoPostViewHolder videoPostViewHolder = (VideoPostViewHolder) this.target;
                final View itemView = videoPostViewHolder.itemView;
                final ListItem2<VideoPost> item = (ListItem2) videoPostViewHolder.item;
                ((ActionTarget.ActionTargetListener) this.argument).onItemAction(videoPostViewHolder, itemView, item, "effective_play_for_slide");
                return;
            }
            case 2: {
                final ShareTarget shareTarget = (ShareTarget) this.target;
                // Nothing happens, including no state update or referral event, unless the share
                // target is available.
                if (!shareTarget.isAvailable()) {
                    return;
                }
                App.httpClient().updateState(1);
                EventDispatcher2.post(new ReferralReward(ReferralReward.Source.WEB_PAGE, 6));
                ShareMessageBuilder.share(shareTarget.host, (String) this.argument);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.j.n((com.applovin.impl.sdk.j) this.target, (String) this.argument);
                return;
            }
            default: {
                com.applovin.impl.p1.a((com.applovin.impl.p1) this.target, (String) this.argument);
            }
        }
    }
}
