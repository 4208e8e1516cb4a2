package com.opera.android.custom_views;

/**
 * Events of the photo viewer.
 */
public final class PhotoView {
    private PhotoView() {
    }

    /** A photo was opened or changed in the viewer. */
    public static final class PhotoEvent {
    }
}
