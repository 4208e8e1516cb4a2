package com.opera.android;

import androidx.annotation.NonNull;

/**
 * Reports points of the app's start that a change of status reaches, under the name the consent code
 * uses; the tasks waiting for them are EntityDeletionAdapter's.
 */
public final class StatusReporter {
    /** The consent SDK has told the user's consent state (or the stored IAB consent values changed). */
    public static final EntityDeletionAdapter.Flags CONSENT_UPDATED = EntityDeletionAdapter.CONSENT_UPDATED;

    private StatusReporter() {
    }

    public static void report(@NonNull EntityDeletionAdapter.Flags status) {
        EntityDeletionAdapter.signal(status);
    }
}
