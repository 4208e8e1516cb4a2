package com.opera.android;

import android.content.Context;

import androidx.annotation.NonNull;

/** What an activity hands on to work shown over it; a {@link unnamed.WeakRefHolder} holds pages of it. */
public final class ActivityHost {
    /** A dialog to be shown over owner (ActionRunnable2 kind 2: the commercial activity dialog). */
    public static final class DialogTask {
        @NonNull
        public final Context owner;

        public DialogTask(@NonNull Context owner) {
            this.owner = owner;
        }
    }
}
