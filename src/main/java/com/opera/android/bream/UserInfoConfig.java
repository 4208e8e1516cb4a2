package com.opera.android.bream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import unnamed.PrefFile;

/**
 * What the server told about the user (id, country, when, visitor id), kept in preferences.
 */
public final class UserInfoConfig {
    /** One answer of the server. */
    public static final class Values {
        @Nullable
        public final String userId;
        @Nullable
        public final String countryCode;
        public final long timestamp;
        @Nullable
        public final String visitorId;

        public Values(@Nullable String userId, @Nullable String countryCode, long timestamp, @Nullable String visitorId) {
            this.userId = userId;
            this.countryCode = countryCode;
            this.timestamp = timestamp;
            this.visitorId = visitorId;
        }
    }

    private static ConfigHolder<Values> holder;

    private UserInfoConfig() {
    }

    /** The holder of the last known values, read from preferences on first use. */
    @NonNull
    public static synchronized ConfigHolder<Values> provider() {
        if (holder == null) {
            PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.PERSONAL_INFOS);
            holder = new ConfigHolder<>(new Values(prefs.getString("user_info.user_id", null),
                    prefs.getString("user_info.country", null), prefs.getLong("user_info.timestamp", 0L),
                    prefs.getString("user_info.visitor_id", null)));
        }
        return holder;
    }
}
