/*
 * Wrapper whose only state is one inner provider; because its forwarding methods are final,
 * subclasses can change how ads load but every poll reads the inner provider's stock directly.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AdRequestKey;

/**
 * Forwards release, polling and availability checks to a wrapped provider; subclasses supply
 * the loading.
 */
public abstract class AdProviderDelegate implements AdProvider {

	/**
	 * Set once in the constructor; every forwarded call goes to this instance.
	 */
	@NonNull
	public final AdProvider delegate;

	public AdProviderDelegate(@NonNull AdProvider delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void release(@Nullable AdProvider.AdSelectionContext adSelectionContext, @NonNull AdRequestKey requestKey) {
		delegate.release(adSelectionContext, requestKey);
	}

	@Nullable
	@Override
	public final AdInstance2 pollAd(@Nullable AdProvider.AdSelectionContext adSelectionContext) {
		return delegate.pollAd(adSelectionContext);
	}

	@Override
	public final boolean isAvailable() {
		return delegate.isAvailable();
	}
}
