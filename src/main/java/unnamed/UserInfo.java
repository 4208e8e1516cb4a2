package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the social backend: profile, counts, follow state and media-account data. PARSER reads
 * the keys that JsonSerializer2 writes.
 */
public class UserInfo {

    public static final JsonParser3<UserInfo> PARSER = new JsonParser3<UserInfo>() {
        @Override
        public UserInfo parse(@NonNull JSONObject json) throws JSONException {
            UserInfo user = new UserInfo(json.getString("id"), json.optString("name"), json.optString("description", null),
                    json.optString("portrait", null), json.optInt("follow_flag") == 1, json.optInt("follower_count"));
            user.userType = json.optString("user_type_tag", null);
            user.points = json.optInt("points");
            user.followingCount = json.optInt("following_count");
            JSONObject reason = json.optJSONObject("recommend_reason");
            user.recommendReason = reason != null ? reason.optString("content", null) : json.optString("reason", null);
            user.infraFeedback = json.optString("infra_feedback", null);
            user.role = json.optString("role", null);
            user.shareUrl = json.optString("share_url", null);
            user.secondaryType = json.optInt("type", 1) != 1;
            user.contactId = json.optString("contact_id", null);
            user.phone = json.optString("phone", null);
            user.countryPrefix = json.optString("country_prefix", null);
            user.nationalNumber = json.optString("national_number", null);
            user.recommendType = json.optInt("recommend_type");
            user.tags = strings(json.optJSONArray("constituents"));
            user.invited = json.optBoolean("invited");
            user.bestNum = json.optInt("best_num");
            user.deltaPoint = json.optInt("delta_point");
            user.postsCount = json.optInt("posts_num");
            user.notifyEnabled = json.optBoolean("enable_notify");
            user.adminType = json.optInt("admin_type");
            user.anonymous = json.optBoolean("anonymous");
            user.videoPoints = json.optInt("video_points");
            user.mediaClass = json.optInt("media_class");
            user.vType = json.optInt("v_type");
            user.mediaPublishCount = json.optInt("media_publish_count");
            user.mediaFollower = json.optInt("media_follower");
            user.mediaLiked = json.optInt("media_liked");
            user.mediaFollowed = json.optBoolean("media_follow_flag");
            user.mediaState = json.optInt("media_state");
            user.createTime = json.optLong("create_time");
            user.postProducer = json.optBoolean("post_producer");
            user.mediaInRegion = json.optBoolean("media_in_region");
            user.articleCount = json.optInt("article_count");
            user.videoCount = json.optInt("video_count");
            user.subscribeCount = json.optInt("subscribe_count");
            user.titles = strings(json.optJSONArray("media_titles"));
            user.loaded = true;
            return user;
        }
    };

    @NonNull
    public String userId;
    @NonNull
    public String name;
    @Nullable
    public String description;
    @Nullable
    public String avatarUrl;
    @Nullable
    public String userType;
    public boolean following;
    public int followerCount;
    public int followingCount;
    public int points;
    @Nullable
    public String recommendReason;
    @Nullable
    public String infraFeedback;
    @Nullable
    public String role;
    @Nullable
    public String shareUrl;
    /** The origin the user was shown from (set with the comment that carries it). */
    @Nullable
    public String origin;
    public boolean secondaryType;
    @Nullable
    public String contactId;
    @Nullable
    public String phone;
    @Nullable
    public String countryPrefix;
    @Nullable
    public String nationalNumber;
    public int recommendType;
    @Nullable
    public List<String> tags;
    public boolean invited;
    public int bestNum;
    public int deltaPoint;
    public int postsCount;
    public boolean notifyEnabled;
    public int adminType;
    public boolean anonymous;
    public int videoPoints;
    public int mediaClass;
    public int vType;
    public int mediaPublishCount;
    public int mediaFollower;
    public int mediaLiked;
    public boolean mediaFollowed;
    public int mediaState;
    public long createTime;
    public boolean postProducer;
    public boolean mediaInRegion;
    public int articleCount;
    public int videoCount;
    public int subscribeCount;
    @Nullable
    public List<String> titles;
    public boolean hideVerifyIcon;
    public boolean followHidden;
    public boolean restricted;
    public boolean hidden;
    public boolean blocked;
    @Nullable
    public ArrayList<String> recommendReasons;
    public boolean loaded;

    public UserInfo(@NonNull String userId, @NonNull String name) {
        this(userId, name, null, null, false, 0);
    }

    public UserInfo(@NonNull String userId, @NonNull String name, @Nullable String description, @Nullable String avatarUrl,
            boolean following, int followerCount) {
        this.userId = userId;
        this.name = name;
        this.description = description;
        this.avatarUrl = avatarUrl;
        this.following = following;
        this.followerCount = followerCount;
    }

    public UserInfo(@NonNull UserInfo other) {
        this(other.userId, other.name, other.description, other.avatarUrl, other.following, other.followerCount);
        userType = other.userType;
        followingCount = other.followingCount;
        points = other.points;
        recommendReason = other.recommendReason;
        infraFeedback = other.infraFeedback;
        role = other.role;
        shareUrl = other.shareUrl;
        secondaryType = other.secondaryType;
        contactId = other.contactId;
        phone = other.phone;
        countryPrefix = other.countryPrefix;
        nationalNumber = other.nationalNumber;
        recommendType = other.recommendType;
        tags = other.tags;
        invited = other.invited;
        bestNum = other.bestNum;
        deltaPoint = other.deltaPoint;
        postsCount = other.postsCount;
        notifyEnabled = other.notifyEnabled;
        adminType = other.adminType;
        anonymous = other.anonymous;
        videoPoints = other.videoPoints;
        mediaClass = other.mediaClass;
        vType = other.vType;
        mediaPublishCount = other.mediaPublishCount;
        mediaFollower = other.mediaFollower;
        mediaLiked = other.mediaLiked;
        mediaFollowed = other.mediaFollowed;
        mediaState = other.mediaState;
        createTime = other.createTime;
        postProducer = other.postProducer;
        mediaInRegion = other.mediaInRegion;
        articleCount = other.articleCount;
        videoCount = other.videoCount;
        subscribeCount = other.subscribeCount;
        titles = other.titles;
        hideVerifyIcon = other.hideVerifyIcon;
        followHidden = other.followHidden;
        restricted = other.restricted;
        hidden = other.hidden;
        blocked = other.blocked;
        recommendReasons = other.recommendReasons;
        loaded = other.loaded;
    }

    @Nullable
    static List<String> strings(@Nullable JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isVerified() {
        return vType != 0;
    }

    /** A user whose account is a media (we-media) account. */
    public final boolean isMediaProfile() {
        return mediaClass != 0;
    }

    public final boolean isRecommended() {
        return recommendType != 0;
    }

    public final boolean hasTags() {
        return tags != null && !tags.isEmpty();
    }

    @NonNull
    public final PublisherInfo toPublisherInfo(boolean subscribable) {
        return new PublisherInfo(userId, name, avatarUrl == null ? "" : avatarUrl, avatarUrl == null ? "" : avatarUrl,
                description, recommendReason, createTime, mediaFollower, mediaPublishCount,
                isMediaProfile() ? PublisherType.WE_MEDIA : PublisherType.SOCIAL_FRIEND, null, subscribable, null,
                null, null, null, null);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof UserInfo && userId.equals(((UserInfo) o).userId);
    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }
}
