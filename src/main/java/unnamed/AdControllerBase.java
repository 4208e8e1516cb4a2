/*
 * Starts at most one ad load at a time: release sets loading and calls loadWith, and the shared
 * listener clears loading again when an ad arrives or the load fails.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;

public abstract class AdControllerBase implements AdProvider {

	public boolean loading;

	@NonNull
	public final AdProvider.AdLoadListener listener = new AdProvider.AdLoadListener() {
		@Override
		public final boolean accept(@NonNull AdInstance2 ad) {
			loading = false;
			// Resets the flag before answering, so the next release can start a new load.
			return false;
		}

		@Override
		public final void onFailed(@Nullable String message) {
			loading = false;
		}
	};

	@Override
	public final void release(@Nullable AdProvider.AdSelectionContext selectionContext, @NonNull AdRequestKey requestKey) {
		// Further release calls return here until the listener resets loading, so overlapping
		// loads never start.
		if (loading) return;

		if (!isSpecialAd()) {
			loading = true;
			loadWith(listener, selectionContext, requestKey);
		}
	}

	public void loadWith(@NonNull AdProvider.AdLoadListener listener, @Nullable AdProvider.AdSelectionContext selectionContext, @NonNull AdRequestKey requestKey) {
		loadAd(listener, selectionContext, requestKey);
	}

	public boolean isSpecialAd() {
		// Only the DummyAdsProvider subclass skips loading, unless a subclass overrides this
		// check.
		return this instanceof DummyAdsProvider;
	}
}
