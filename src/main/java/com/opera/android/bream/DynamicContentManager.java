package com.opera.android.bream;

import androidx.annotation.NonNull;

import java.util.EnumSet;

/**
 * Stand-in for the dynamic-content channel of the Bream engine, which this build does not ship: the server pushes
 * the content types below through it. Update requests are kept as pending, with the client version they were made
 * for.
 */
public final class DynamicContentManager {

    /** The kinds of content the server pushes. */
    public enum ContentType {
        THIRD_PARTY_TOOLS_CONFIG,
        PAGE_LOAD_STATS
    }

    /** Why the client asks for an update. */
    public enum Reason {
        CLIENT_INFO_REQUIRED
    }

    private static final EnumSet<Reason> pendingReasons = EnumSet.noneOf(Reason.class);
    private static int requestedClientVersion;

    public static void requestUpdate(@NonNull Reason reason, int clientVersion) {
        synchronized (pendingReasons) {
            pendingReasons.add(reason);
            requestedClientVersion = clientVersion;
        }
    }
}
