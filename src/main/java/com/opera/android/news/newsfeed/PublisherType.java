/*
 * Enumerates publisher kinds, each with an integer wire value, a key and a legacy key. fromValue,
 * fromKey and fromLegacyName convert back from each form. Constants built with the two-argument
 * constructor have an empty key, so fromKey cannot find them. The predicates group kinds for
 * callers; team and league, for example, decide how PublisherInfo handles the oscore id.
 */
package com.opera.android.news.newsfeed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ModelMarker;

@ModelMarker
public enum PublisherType
{
    /**
     * Its value is Integer.MIN_VALUE, which fromValue rejects, so ALL cannot be reached by value.
     */
    ALL(Integer.MIN_VALUE, "all", "all"),
    @Deprecated
    VIDEO(0, ""), NORMAL(1, "topic", "topic"), TEAM(2, "fb_team"), LEAGUE(3, "fb_league"),
    @Deprecated MATCH(4, ""), SOCIAL_FRIEND(5, ""), FAVORITE_LEAGUE(6, "fb_favorite_league"),
    CRICKET_TEAM(7, "ck_team"), CRICKET_LEAGUE(8, "ck_league"),
    @Deprecated
    CRICKET_MATCH(9, ""), MEDIA(10, "media", "media"), WE_MEDIA(11, "creator", "creator"),
    HOT_SEARCH_POSTS(12, "hot_search_posts", "hot_search_posts"),
    @Deprecated PODCAST_PUBLISHER(13, "podcast_publisher", "podcast_publisher"),
    DOMAIN(14, "domain", "domain");
    public final int value;
    @NonNull
    public final String key;
    @NonNull
    public final String legacyKey;

    /**
     * Leaves the key empty, so such constants are found only by their value or, in typeName, by
     * their legacy key.
     */
    PublisherType(int value, @NonNull String legacyKey)
    {
        this(value, "", legacyKey);
    }

    PublisherType(int value, String key, String legacyKey)
    {
        this.value = value;
        this.key = key;
        this.legacyKey = legacyKey;
    }

    @Nullable
    public static PublisherType fromKey(@NonNull String key)
    {
        // Checked first so that an empty key cannot match the constants whose key is empty.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (PublisherType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    @Nullable
    public static PublisherType fromValue(int value)
    {
        if (Integer.MIN_VALUE == value) {
            return null;
        }
        for (PublisherType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    @Nullable
    public static PublisherType fromLegacyName(@NonNull String name)
    {
        // Maps older plural names; any other name returns null.
        switch (name) {
            case "all_publishers":
                return ALL;
            case "publishers":
                return NORMAL;
            case "medias":
                return MEDIA;
        }
        return null;
    }

    public final boolean isTeamOrLeague()
    {
        return this == TEAM || this == LEAGUE;
    }

    public final boolean isMediaOrWeMedia()
    {
        return this == MEDIA || this.isWeMedia();
    }

    public final boolean isWeMedia()
    {
        return this == WE_MEDIA;
    }

    public final boolean isMedia()
    {
        return this == MEDIA;
    }

    /** A plain topic tag (NORMAL), which shows no tag mark. */
    public final boolean isPlain()
    {
        return this == NORMAL;
    }
}
