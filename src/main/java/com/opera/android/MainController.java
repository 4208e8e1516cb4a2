package com.opera.android;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The main screen's controller over its context; its share handler shares a text through the
 * news share dialog (ActionRunnable11 kind 4), its commercial dialog handler shows an operating
 * activity's dialog (DeferredTask).
 */
public final class MainController {
    @NonNull
    public final Context context;

    public MainController(@NonNull Context context) {
        this.context = context;
    }

    public final class ShareHandler {
        @NonNull
        public final MainController outer = MainController.this;
    }

    /** Shows an operating activity's commercial dialog over the main screen (DeferredTask's last kind). */
    public final class CommercialDialogHandler {
        @NonNull
        public final MainController outer = MainController.this;
    }
}
