package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;

/**
 * Follows the load of the animated material reward's top image (materialReward): once it shows, the pair is
 * revealed if the other image is ready too.
 */
public final class TopImageLoadListener implements AsyncImageView.LoadListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public TopImageLoadListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.topIconReady = true;
        ShakeRewardFragment.updateMaterialRewardViews(fragment);
    }
}
