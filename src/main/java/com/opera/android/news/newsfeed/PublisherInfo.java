/*
 * Represents a news publisher parsed from JSON by fromJson, duplicated by copyWithOrigin and
 * copyKeepingFeedback, and stored in a Bundle as serialized bytes. Each shorter constructor
 * delegates to the full one and fills in defaults. Feedback data lives in one
 * FeedbackPublisherInfo per instance, reached through three aliased fields, and the copy methods
 * carry over only selected parts of it. In equals and hashCode, identity follows the oscore id for
 * team and league publishers that have one, and the publisher id otherwise.
 */
package com.opera.android.news.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelMarker;
import unnamed.SerializationUtils;

/**
 * A news publisher, parsed from its JSON description.
 */
@ModelMarker
public class PublisherInfo implements Serializable
{

    /**
     * The id of the publisher
     */
    @NonNull
    public final String id;

    /**
     * The name of the publisher
     */
    @NonNull
    public final String name;

    /**
     * Publisher's logo URL
     */
    @NonNull
    public final String logoUrl;

    @NonNull
    public final String detailLogoUrl;

    /**
     * Description of the publisher
     */
    @Nullable
    public final String description;

    @Nullable
    public final String reason;

    /**
     * Last update timestamp
     */
    public final long lastUpdateTime;

    /**
     * Number of subscribers of this publisher
     */
    public final int subscribers;

    /**
     * Number of posts in this publisher
     */
    public final int posts;

    @NonNull
    public final PublisherType type;

    @Nullable
    public final String leagueTableUrl;
    /**
     * If this publisher can be followed/unfollowed.
     */
    public final boolean subscribable;

    /**
     * A new object is created for each instance, so a copy never shares feedback state with its
     * source; only what the copy methods assign carries over.
     */
    public final FeedbackPublisherInfo feedbackInfo = new FeedbackPublisherInfo();
    /** The same feedback state, under the names some cards read. */
    public final FeedbackPublisherInfo state = feedbackInfo;
    public final FeedbackPublisherInfo feedbackMeta = feedbackInfo;

    public final boolean enableFollowCard;

    /**
     * Unlike most fields this one is mutable, and copies take its value at the time of copying.
     */
    public int followFlag;

    @Nullable
    public final String artifactId;

    /**
     * Parsed recursively from a nested publisher_info object, and it can be reassigned after
     * construction.
     */
    @Nullable
    public PublisherInfo parentPublisher;

    public boolean primary;

    @Nullable
    public final WeMediaVType vType;
    @Nullable
    public final String vTag;

    @Nullable
    public final String categoryId;

    @Nullable
    public final Long oscoreId;

    @Nullable
    public final String mediaDomain;

    /**
     * Fills the remaining fields of the full constructor with defaults: follow flag 0, no artifact
     * id, parent or category id, and both primary and the follow card false.
     */
    public PublisherInfo(@NonNull String id, @NonNull String name, @NonNull String logoUrl,
                         @NonNull String detailLogoUrl, @Nullable String description, @Nullable String reason,
                         long lastUpdateTime, int subscribers, int posts, @NonNull PublisherType type,
                         @Nullable String leagueTableUrl, boolean subscribable, @Nullable String feedbackText,
                         @Nullable WeMediaVType vType, @Nullable String vTag, @Nullable Long oscoreId,
                         @Nullable String mediaDomain)
    {
        this(id, name, logoUrl, detailLogoUrl, description, reason, lastUpdateTime, subscribers,
                posts, type, leagueTableUrl, subscribable, feedbackText, 0, null, null, false, false,
                vType, null, vTag, oscoreId, mediaDomain);
    }

    public PublisherInfo(@NonNull String id, @NonNull String name,
                         @NonNull String logoUrl, @NonNull PublisherType type, boolean subscribable, @NonNull Long oscoreId)
    {
        // The logo URL doubles as the detail logo. Description, reason, counters, league table
        // URL, feedback text, v type, v tag and media domain are left null or zero.
        this(id, name, logoUrl, logoUrl, null, null, 0, 0, 0,
                type, null, subscribable, null, null, null, oscoreId, null);
    }

    public PublisherInfo(@NonNull String id, @NonNull String name, @NonNull String logoUrl,
                         @NonNull String detailLogoUrl, @Nullable String description, @Nullable String reason,
                         long lastUpdateTime, int subscribers, int posts, @NonNull PublisherType type,
                         @Nullable String leagueTableUrl, boolean subscribable, @Nullable String feedbackText,
                         int followFlag, @Nullable String artifactId, @Nullable PublisherInfo parentPublisher,
                         boolean primary, boolean enableFollowCard, @Nullable WeMediaVType vType, @Nullable String categoryId,
                         @Nullable String vTag, @Nullable Long oscoreId, @Nullable String mediaDomain)
    {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
        this.detailLogoUrl = detailLogoUrl;
        this.description = description;
        this.reason = reason;
        this.lastUpdateTime = lastUpdateTime;
        this.subscribers = subscribers;
        this.posts = posts;
        this.type = type;
        this.leagueTableUrl = leagueTableUrl;
        this.subscribable = subscribable;
        this.followFlag = followFlag;
        this.artifactId = artifactId;
        // A null text leaves the default held by FeedbackPublisherInfo in place instead of
        // overwriting it.
        if (feedbackText != null)
            feedbackInfo.feedbackText = feedbackText;
        this.parentPublisher = parentPublisher;
        this.primary = primary;
        this.enableFollowCard = enableFollowCard;
        this.vType = vType;
        this.categoryId = categoryId;
        this.vTag = vTag;
        this.oscoreId = oscoreId;
        this.mediaDomain = mediaDomain;
    }

    /**
     * Copies every constructor field, including the feedback text, and carries over the feedback
     * publisher id when it is set. It then stamps the given origin, and other feedback fields keep
     * the new object's defaults.
     */
    public static PublisherInfo copyWithOrigin(@NonNull PublisherInfo info, @NonNull FeedbackOrigin origin)
    {
        PublisherInfo copy = new PublisherInfo(info.id, info.name, info.logoUrl,
                info.detailLogoUrl, info.description, info.reason,
                info.lastUpdateTime, info.subscribers, info.posts,
                info.type, info.leagueTableUrl, info.subscribable,
                info.feedbackInfo.feedbackText, info.followFlag,
                info.artifactId, info.parentPublisher, info.primary,
                info.enableFollowCard, info.vType, info.categoryId, info.vTag, info.oscoreId,
                info.mediaDomain);
        if (info.feedbackInfo.publisherId != null)
            copy.feedbackInfo.publisherId = info.feedbackInfo.publisherId;
        copy.feedbackInfo.origin = origin;
        return copy;
    }

    public static PublisherInfo copyKeepingFeedback(@NonNull PublisherInfo info, boolean keepFeedback)
    {
        // The artifact id and feedback text are dropped here. With keepFeedback true, the feedback
        // publisher id and text are restored afterwards, but the artifact id is not.
        PublisherInfo copy = new PublisherInfo(info.id, info.name, info.logoUrl,
                info.detailLogoUrl, info.description, info.reason,
                info.lastUpdateTime, info.subscribers, info.posts,
                info.type, info.leagueTableUrl, info.subscribable, null,
                info.followFlag, null, info.parentPublisher, info.primary,
                info.enableFollowCard, info.vType, info.categoryId, info.vTag, info.oscoreId,
                info.mediaDomain);

        if (keepFeedback) {
            FeedbackPublisherInfo f = info.feedbackInfo;
            FeedbackPublisherInfo fc = copy.feedbackInfo;
            if (f.publisherId != null) {
                fc.publisherId = f.publisherId;
            }
            if (f.feedbackText != null) {
                fc.feedbackText = f.feedbackText;
            }
        }
        return copy;
    }

    @NonNull
    public static PublisherInfo fromJson(JSONObject json) throws JSONException
    {
        // getString and getInt throw on absent keys, so id, name and type are required. The
        // emptiness checks also reject values that are present but empty.
        String id = json.getString("publisher_id");
        if (TextUtils.isEmpty(id)) {
            throw new JSONException("no publisher id");
        }
        String name = json.getString("publisher_name");
        if (TextUtils.isEmpty(name)) {
            throw new JSONException("no publisher name");
        }

        // The optional strings in this block become null when absent or empty, whereas the detail
        // logo, artifact id and v tag below stay as empty strings.
        String description = json.optString("description");
        if (TextUtils.isEmpty(description)) {
            description = null;
        }
        String reason = json.optString("reason");
        if (TextUtils.isEmpty(reason)) {
            reason = null;
        }
        String feedback = json.optString("infra_feedback");
        if (TextUtils.isEmpty(feedback)) {
            feedback = null;
        }
        long timestamp = json.optLong("lastupdate_time");
        int subscribers = json.optInt("subscribers");
        int posts = json.optInt("posts");
        // fromValue returns null for unknown numbers and for ALL's value, so neither can be
        // parsed.
        PublisherType type = PublisherType.fromValue(json.getInt("type"));
        if (type == null) {
            throw new JSONException("no invalid type");
        }
        String leagueTableUrl = json.optString("league_table_url");
        if (TextUtils.isEmpty(leagueTableUrl)) {
            leagueTableUrl = null;
        }

        // A missing subscribable flag counts as true, which in turn makes publisher_logo required.
        boolean subscribable = json.optBoolean("subscribable", true);
        int followFlag = json.optInt("follow_flag", 0);

        String logoUrl = json.optString("publisher_logo");
        // A logo is only required for subscribable publishers
        if (subscribable && TextUtils.isEmpty(logoUrl)) {
            throw new JSONException("no logo url");
        }
        String detailLogoUrl = json.optString("detail_logo");
        String artifactId = json.optString("artifact_id");
        boolean primary = json.optBoolean("primary");
        JSONObject parentJson = json.optJSONObject("publisher_info");
        // A malformed nested parent throws, which fails the whole parse rather than just dropping
        // the parent.
        PublisherInfo parentPublisher = parentJson != null ? fromJson(parentJson) : null;
        boolean enableFollowCard = json.optBoolean("enable_follow_card");
        int vType = json.optInt("v_type");
        WeMediaVType weMediaVType = null;
        // With v_type 1 the loop takes the first constant, TYPE_1. Any other value, including a
        // missing one read as 0, leaves the v type null.
        for (WeMediaVType v : WeMediaVType.values()) {
            // Every known v type stands for the value 1
            if (1 == vType) {
                weMediaVType = v;
                break;
            }
        }
        String vTag = json.optString("v_tag");
        // Passing null as the fallback keeps an absent category id null rather than empty.
        String categoryId = json.optString("category_id", null);
        // Team and league publishers must carry oscore_id, and getLong throws if it is missing;
        // other types get null.
        Long oscoreId = type.isTeamOrLeague() ? json.getLong("oscore_id") : null;
        String mediaDomain = json.optString("media_domain", null);

        return new PublisherInfo(id, name, logoUrl, detailLogoUrl, description, reason, timestamp,
                subscribers, posts, type, leagueTableUrl, subscribable, feedback, followFlag,
                artifactId, parentPublisher, primary, enableFollowCard, weMediaVType, categoryId,
                vTag, oscoreId, mediaDomain);
    }

    /**
     * Stores the serialized bytes under show_publisher_info. A null info stores a null array, and
     * an IOException from serialization leaves the bundle unchanged.
     */
    public static void putIntoBundle(@NonNull Bundle bundle, @Nullable PublisherInfo info)
    {
        byte[] data = null;
        try {
            if (info != null)
                data = SerializationUtils.serialize(info);
            bundle.putByteArray("show_publisher_info", data);
        } catch (IOException e) {
        }
    }

    public final boolean isSocialFriend()
    {
        return type == PublisherType.SOCIAL_FRIEND;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PublisherInfo that = (PublisherInfo) o;
        // A team or league publisher never equals a publisher of another kind, even when the ids
        // match.
        if (type.isTeamOrLeague() != that.type.isTeamOrLeague()) {
            return false;
        }
        if (type.isTeamOrLeague() && that.type.isTeamOrLeague()) {
            // Matching oscore ids make two team or league publishers equal whatever their ids;
            // otherwise the publisher ids decide. For example, ids "a" and "b" with oscore id 7
            // are equal.
            if (oscoreId != null && that.oscoreId != null && oscoreId.equals(that.oscoreId)) {
                return true;
            }
        }
        return id.equals(that.id);
    }

    @Override
    public final int hashCode()
    {
        // Hashes by oscore id in the same case where equals can match on it, so publishers that
        // are equal by oscore id land in the same bucket.
        return type.isTeamOrLeague() && oscoreId != null ? oscoreId.hashCode() : id.hashCode();
    }

    /** The name a usage report gives the type: its key, or its legacy key where the key is empty. */
    @Nullable
    public final String typeName(@Nullable PublisherType type)
    {
        if (type == null) {
            return null;
        }
        // For example, TEAM has an empty key and yields fb_team, while NORMAL yields topic.
        return TextUtils.isEmpty(type.key) ? type.legacyKey : type.key;
    }

    @Override
    public final String toString()
    {
        // Joins the id, the origin's API value (or the text null) and the news entry id with no
        // separator. For example, id p1 with no origin and no entry id gives p1null.
        String origin = feedbackInfo.origin == null ? "null" : feedbackInfo.origin.apiValue;
        String newsEntryId = feedbackInfo.newsEntryId;
        return id + origin + (newsEntryId == null ? "" : newsEntryId);
    }
}
