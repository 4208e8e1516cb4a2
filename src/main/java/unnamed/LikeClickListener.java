package unnamed;

import androidx.annotation.NonNull;

/**
 * Told once the user's like on a clip detail page has been made: the page's counts are redrawn
 * and every other view showing the post hears of the change.
 */
public final class LikeClickListener implements ReactionButton.Callback {
	@NonNull
	public final AbstractClipDetailFragment<?> fragment;

	public LikeClickListener(@NonNull AbstractClipDetailFragment<?> fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPostLiked() {
		if (fragment.feedItem == null) {
			return;
		}
		fragment.updateViews();
		AbstractClipDetailFragment.postRefreshEvent(fragment.feedItem);
	}
}
