/*
 * Runnable that asks the ads facade to refresh ads each time it runs.
 */
package com.opera.android.ads;

import com.opera.android.App;

public final class AdsRefreshTask implements Runnable {

	@Override
	public final void run() {
		App.adsFacade().refreshAds();
	}
}
