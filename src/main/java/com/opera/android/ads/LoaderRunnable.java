/*
 * Runs one deferred loadNext for a loader, queued while the feed list scrolls.
 */
package com.opera.android.ads;

public final class LoaderRunnable implements Runnable {

    public final AdPlacementController.AdLoader2 loader;

    public LoaderRunnable(AdPlacementController.AdLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.loadNext();
    }
}
