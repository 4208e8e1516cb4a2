/*
 * Contract for an ad source: pollAd hands over an already loaded ad that suits the selection
 * context, loadAd requests a new one and reports through the listener, and release frees what a
 * request key holds. The context filters and scores ads and is told which ad was chosen.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AdRequestKey;

public interface AdProvider {

	@Nullable
	AdInstance2 pollAd(@Nullable AdSelectionContext adSelectionContext);

	void loadAd(@NonNull AdLoadListener loadListener,
	            @Nullable AdSelectionContext adSelectionContext,
	            @NonNull AdRequestKey requestKey);

	interface AdSelectionContext extends AdScorer {

		@Nullable
		ArticlePageResolver getAdData();

		long getTimeoutMillis();

		boolean accepts(@NonNull AdInstance2 ad);

		void onAdSelected(@NonNull AdInstance2 ad);
	}

	interface AdScorer {
		int getPriority(@NonNull AdInstance2 ad);
	}

	interface AdLoadListener {

		boolean accept(@NonNull AdInstance2 ad);

		void onFailed(@Nullable String failReason);
	}

	void release(@Nullable AdSelectionContext adSelectionContext, @NonNull AdRequestKey requestKey);

	boolean isAvailable();
}
