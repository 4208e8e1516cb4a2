package com.opera.android.notifications;

import androidx.annotation.NonNull;

/**
 * Pairs the listener with whether the user accepted the prompt. Both fields are fixed at
 * construction.
 */
public final class PromptResult {

    @NonNull
    public final EnableSystemNotificationPrompt.Listener listener;
    public final boolean granted;

    public PromptResult(@NonNull EnableSystemNotificationPrompt.Listener listener, boolean granted) {
        this.listener = listener;
        this.granted = granted;
    }
}
