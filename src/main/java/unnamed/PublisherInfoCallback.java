/*
 * Receives a loaded user profile for a PublisherFeedFragment and replaces its publisher with the
 * profile's publisher info; a profile that reports not loaded leaves the earlier value in place.
 */
package unnamed;

import com.opera.android.BaseFragment;

import androidx.annotation.NonNull;

public final class PublisherInfoCallback extends BaseFragment.ResultCallback {
    public final PublisherFeedFragment fragment;

    public PublisherInfoCallback(PublisherFeedFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        if (userInfo.isLoaded()) {
            fragment.publisher = userInfo.toPublisherInfo(false);
        }
    }
}
