package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A new sign-in token brings another account: the profile's account panel is bound again for it.
 */
public final class ProfileTokenListener implements FeedHost.TokenListener {
	@NonNull
	public final ProfileFragment fragment;

	public ProfileTokenListener(@NonNull ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTokenChanged(@Nullable UserInfo user) {
		if (fragment.rootView != null) {
			fragment.bindUserInfoPanel(fragment.rootView);
		}
	}
}
