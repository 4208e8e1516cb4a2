package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Once the material reward image is laid out, the pulsing float image of an animated reward is
 * given the same size, so it lies over the reward.
 */
public final class MaterialRewardLayoutCallback implements ViewUtils.Callback2 {
    @NonNull
    public final ShakeRewardFragment fragment;
    @NonNull
    public final RewardInfo rewardInfo;

    public MaterialRewardLayoutCallback(@NonNull ShakeRewardFragment fragment, @NonNull RewardInfo rewardInfo) {
        this.fragment = fragment;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public void run2() {
        if (rewardInfo.rewardIconPosition <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = fragment.materialRewardFloatImage.getLayoutParams();
        if (params != null) {
            params.width = fragment.materialReward.getWidth();
            params.height = fragment.materialReward.getHeight();
            fragment.materialRewardFloatImage.setLayoutParams(params);
        }
    }
}
