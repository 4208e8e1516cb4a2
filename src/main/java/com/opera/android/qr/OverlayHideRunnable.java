package com.opera.android.qr;

import com.opera.android.custom_views.GenericCameraView;
import com.opera.android.EventDispatcher2;

public final class OverlayHideRunnable implements Runnable {
    public final ScanResultPoster poster;

    public OverlayHideRunnable(ScanResultPoster poster, String scannedText) {
        this.poster = poster;
    }

    @Override
    public final void run() {
        GenericCameraView view = poster.view;
        // Acts only while the preview surface still exists; the event is posted before the hide
        // goes any further.
        if (null != view.surfaceHolder) {
            EventDispatcher2.post(new QrScanView.ScanFailedEvent());
            // setRequester() stores nothing, so there is no requester to hand the result to.
            throw null;
        }
    }
}
