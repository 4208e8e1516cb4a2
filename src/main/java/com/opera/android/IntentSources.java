package com.opera.android;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Where an intent that started the app came from, as stored in its "source" extra: 0 for none,
 * else the source's ordinal plus one (1 launcher, 2 Facebook notification, 3 widget).
 */
public final class IntentSources {
    private IntentSources() {
    }

    public static int getSource(@Nullable Intent intent) {
        return intent == null ? 0 : intent.getIntExtra("source", 0);
    }
}
