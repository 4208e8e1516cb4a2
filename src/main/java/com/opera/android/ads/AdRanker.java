/*
 * Decides which ads may fill a slot and whether a newly loaded ad should replace the one already
 * there. Both maps hold ads as weak keys and point weakly at a composite provider, so entries fade
 * once ads or providers are collected; purgeCollected drops entries whose provider is gone.
 * isFiltered rejects ads for another placement, ads outranked by an earlier available source of
 * the same provider, and ads scored below their base priority.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.WeakHashMap;

import unnamed.CompositeAdProvider;
import unnamed.AdConfigLoader;
import unnamed.IndexedPair;

public final class AdRanker {

	@NonNull
	public final WeakHashMap<AdInstance2, IndexedPair<WeakReference<CompositeAdProvider>, Integer>>
			rankByAd = new WeakHashMap<>();

	@NonNull
	public final WeakHashMap<AdInstance2, WeakReference<CompositeAdProvider>> positionCache =
			new WeakHashMap<>();

	public final boolean isFiltered(@NonNull AdConfigLoader.AdUnit config,
	                   @NonNull AdInstance2 ad, @Nullable AdProvider.AdScorer scorer) {
		if (!ad.placementId.equals(config.placementId))
			return true;

		final IndexedPair<WeakReference<CompositeAdProvider>, Integer> rank = rankByAd.get(ad);
		if (rank != null) {
			final CompositeAdProvider provider = rank.first.get();
			if (provider != null) {
				final int rankIndex = rank.second;
				// Rank 0 is the top position, so no source can come before it.
				if (rankIndex != 0) {
					final int index = provider.firstAvailableIndex();
					// Example: rank 3 with firstAvailableIndex 1 means an earlier source can
					// serve, so this ad is held back; a negative index means none can.
					if (index >= 0 && index < rankIndex)
						return true;
				}
			}
		}

		return scorer != null && scorer.getPriority(ad) < ad.basePriority;
	}

	public final void purgeCollected() {
		for (Iterator<IndexedPair<WeakReference<CompositeAdProvider>, Integer>>
		     it = rankByAd.values().iterator(); it.hasNext();) {

			final boolean empty = it.next().first.get() == null;
			if (empty)
				it.remove();
		}

		for (Iterator<WeakReference<CompositeAdProvider>> it =
		     positionCache.values().iterator(); it.hasNext();) {
			final boolean empty = it.next().get() == null;
			if (empty) {
				it.remove();
			}
		}
	}

	public final boolean isBetterCandidate(@NonNull AdConfigLoader.AdUnit config,
	                          @NonNull AdInstance slot,
	                          @NonNull AdInstance2 newAd, @Nullable AdProvider.AdScorer scorer) {

		// A slot that cannot refresh keeps its ad whatever the newcomer.
		if (!slot.canRefresh())
			return false;
		final AdInstance2 ad = slot.ad;

		if (ad == null || slot.isExpired())
			return true;

		if (scorer != null) {
			final int priority = scorer.getPriority(newAd);

			// A negative score rules the newcomer out and a higher one wins outright; anything
			// else falls through to the checks below.
			if (priority < 0)
				return false;
			else if (priority > ad.basePriority)
				return true;
		}

		final String providerId = ad.placementId,
				preferredProviderId = config.placementId;
		// An ad from the configured placement is kept against one from elsewhere, and displaces
		// one from elsewhere.
		if (providerId.equals(preferredProviderId) && !newAd.placementId.equals(preferredProviderId))
			return false;
		if (!providerId.equals(preferredProviderId) && newAd.placementId.equals(preferredProviderId))
			return true;

		if (rankByAd.containsKey(newAd)) {
			final IndexedPair<WeakReference<CompositeAdProvider>, Integer>
					newProviderRank = rankByAd.get(newAd),
					cachedProviderRank = rankByAd.get(ad);
			if (newProviderRank != null && cachedProviderRank != null) {
				final WeakReference<CompositeAdProvider> newProvider = newProviderRank.first;
				// Within one composite provider the lower rank wins: rank 1 replaces rank 2
				// because 2 - 1 > 0.
				if (newProvider.get() != null && newProvider.get() == cachedProviderRank.first.get())
					return cachedProviderRank.second - newProviderRank.second > 0;
			}
		} else if (positionCache.containsKey(newAd)) {
			final WeakReference<CompositeAdProvider> newProvider = positionCache.get(newAd);
			final WeakReference<CompositeAdProvider> cachedProvider = positionCache.get(ad);
			// Two ads cached for the same provider never replace each other.
			if (newProvider != null && cachedProvider != null
					&& newProvider.get() != null
					&& newProvider.get() == cachedProvider.get())
				return false;
		}

		// Example: priorities 5 and 5 tie, so the networks decide: the one declared first in
		// AdNetwork wins.
		int score = newAd.basePriority - ad.basePriority;
		if (score == 0)
			score = ad.network.ordinal() - newAd.network.ordinal();

		return score > 0;
	}
}
