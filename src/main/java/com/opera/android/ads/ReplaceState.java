package com.opera.android.ads;

/**
 * Keeps whether another ad may be requested for the replacing ad once it is in place.
 */
public final class ReplaceState {
	/**
	 * Holds the loader weakly, so a pending follow-up request does not keep it alive.
	 */
	public final AdPlacementController.LoaderRef loaderRef;
	public final boolean replaceAllowed;

	public ReplaceState(AdPlacementController.LoaderRef loaderRef, boolean replaceAllowed) {
		this.loaderRef = loaderRef;
		this.replaceAllowed = replaceAllowed;
	}
}
