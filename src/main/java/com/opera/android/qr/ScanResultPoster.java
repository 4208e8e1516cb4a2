/*
 * Runs on the UI thread once a code has been decoded, closing the overlay and flashing it white.
 * If the overlay is opened, it animates the cut-out from full size down to nothing and then runs
 * an OverlayHideRunnable; otherwise that runnable runs at once.
 */
package com.opera.android.qr;

import unnamed.KeyedValues;

public final class ScanResultPoster implements Runnable {
    public final KeyedValues result;

    public final QrScanView view;

    public ScanResultPoster(QrScanView view, KeyedValues result) {
        this.view = view;
        this.result = result;
    }

    @Override
    public final void run() {
        QrScanView.OverlayDrawer overlayDrawer = view.overlayDrawer;
        Runnable overlayHideRunnable = new OverlayHideRunnable(this, result.name);

        // Clearing animating marks the overlay closed, so a later onPreviewStarted plays the
        // opening animation again.
        if (overlayDrawer.animating) {
            overlayDrawer.animating = false;
            overlayDrawer.animateProgress(1, 0, overlayHideRunnable);
        } else {
            overlayHideRunnable.run();
        }

        overlayDrawer.whiteFlash = true;
        overlayDrawer.overlay.invalidate();
    }
}
