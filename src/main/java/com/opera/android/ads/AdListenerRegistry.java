/*
 * Groups loaded ads by network, format and placement id, next to a shared refresh task and the
 * ranker used to compare candidates. ListenerKey is the map key: two keys match only when all
 * three parts match. removeListenersIf destroys each ad the predicate accepts and drops any group
 * left empty. canShowInActivity lets an ad that is not tied to an activity show anywhere, and an
 * activity-bound ad only in its own activity.
 */
package com.opera.android.ads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AdNetwork;
import unnamed.AdFormat;
import java.util.function.Predicate;

public final class AdListenerRegistry {

	@NonNull
	public final AdsRefreshTask refreshTask = new AdsRefreshTask();

	@NonNull
	public final AdRanker ranker;

	public static final class ListenerKey {

		@NonNull
		public final AdNetwork source;

		@NonNull
		public final AdFormat format;

		@NonNull
		public final String placementId;

		/**
		 * Cached hash, where 0 means not computed yet, so a key whose real hash is 0 is recomputed
		 * on every call.
		 */
		public int hash;

		public ListenerKey(@NonNull AdNetwork source, @NonNull AdFormat format, @NonNull String placementId) {
			this.source = source;
			this.format = format;
			this.placementId = placementId;
		}

		public ListenerKey(@NonNull AdInstance2 ad) {
			this(ad.network, ad.format, ad.placementId);
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null || ListenerKey.class != obj.getClass())
				return false;
			final ListenerKey that = (ListenerKey) obj;
			return source == that.source
					&& format == that.format
					&& placementId.equals(that.placementId);
		}

		@Override
		public final int hashCode() {
			if (hash == 0)
				hash = Objects.hash(source, format, placementId);
			return hash;
		}
	}

	@NonNull
	public final HashMap<ListenerKey, List<AdInstance2>> listeners = new HashMap<>();

	public boolean dirty;

	public AdListenerRegistry(@NonNull AdRanker ranker) {
		this.ranker = ranker;
	}

	public final void removeListenersIf(@NonNull Predicate<AdInstance2> condition) {
		// Iterates a copy of the key set because emptied groups are removed from the map inside
		// the loop.
		for (ListenerKey key : new ArrayList<>(listeners.keySet())) {
			final List<AdInstance2> ads = listeners.get(key);
			if (ads == null) continue;
			for (Iterator<AdInstance2> it = ads.iterator(); it.hasNext();) {
				final AdInstance2 ad = it.next();
				if (condition.test(ad)) {
					it.remove();
					ad.destroy();
				}
			}
			if (ads.isEmpty())
				listeners.remove(key);
		}
	}

	public static boolean canShowInActivity(@NonNull AdInstance2 ad, @Nullable Activity activity) {
		return !ad.isActivityBound() || (activity != null && ad.getActivity() == activity);
	}
}
