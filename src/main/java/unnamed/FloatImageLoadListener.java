package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;

/**
 * Follows the load of the animated material reward's float image: once it shows, the pair is
 * revealed if the other image is ready too.
 */
public final class FloatImageLoadListener implements AsyncImageView.LoadListener {
    @NonNull
    public final ShakeRewardFragment fragment;

    public FloatImageLoadListener(@NonNull ShakeRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.bottomIconReady = true;
        ShakeRewardFragment.updateMaterialRewardViews(fragment);
    }
}
