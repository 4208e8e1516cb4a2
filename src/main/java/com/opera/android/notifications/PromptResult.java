/*
 * Immutable pairing of a prompt kind with whether the user granted it, both set once in the
 * constructor.
 */
package com.opera.android.notifications;

import androidx.annotation.NonNull;

public final class PromptResult {

    @NonNull
    public final EnableSystemNotificationPrompt.PromptKind listener;
    public final boolean granted;

    public PromptResult(@NonNull EnableSystemNotificationPrompt.PromptKind listener, boolean granted) {
        this.listener = listener;
        this.granted = granted;
    }
}
