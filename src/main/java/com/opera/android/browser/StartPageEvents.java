package com.opera.android.browser;

import androidx.annotation.NonNull;

/** Event bus events of the start page; the usage statistics reporter counts them. */
public final class StartPageEvents {
    private StartPageEvents() {
    }

    /** What the start page shows; also a value of the usage statistics report. */
    public enum ContentType {
        DEFAULT,
        SPEED_DIALS,
        NEWS,
        PROMOTION
    }

    /** Posted when the start page shows content of the given type. */
    public static final class ContentShown {
        @NonNull
        public final ContentType contentType;

        public ContentShown(@NonNull ContentType contentType) {
            this.contentType = contentType;
        }
    }

    /** Posted when the user switches a start page mode on or off. */
    public static final class ModeToggled {
        public final boolean enabled;

        public ModeToggled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
