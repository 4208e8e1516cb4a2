package com.opera.android;

import android.content.Intent;

import androidx.annotation.NonNull;

/** Starts an intent a page's link asked for, within the app's rules; false when it did not start it. */
public interface IntentLauncher {
    boolean startIntent(@NonNull Intent intent, boolean fromUser);
}
