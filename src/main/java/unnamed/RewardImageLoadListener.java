package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;

/** Follows the load of a single material reward image: the progress bar gives way to the image. */
public final class RewardImageLoadListener implements AsyncImageView.LoadListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public RewardImageLoadListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.materialReward.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
