package unnamed;

import android.content.Context;

/**
 * Kind 2: posted by ShakeRewardFragment.showRewardDescription, it turns the reward description over
 * to the other text (title or description) every time it runs; showRewardDescription posts it again,
 * so the two alternate until the fragment clears its task.
 */
public final class ShakeTimeoutTask implements Runnable {
    public final int kind;
    public final ShakeRewardFragment fragment;
    public final Context context;
    /** The text shown last: 0 the reward title, 1 its description; -1 before the first run. */
    private int shown = -1;

    public ShakeTimeoutTask(int kind, ShakeRewardFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void run() {
        RewardInfo info = fragment.rewardInfo;
        if (info == null) return;
        if (shown < 0) shown = fragment.shakeCount % 2;
        shown ^= 1;
        fragment.showRewardDescription(context, info, shown);
    }
}
