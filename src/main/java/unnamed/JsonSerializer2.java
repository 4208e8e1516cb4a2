/*
 * One object implements several callback interfaces, and its kind field selects behaviour only in
 * toJson: kind 8 encodes a chunk upload task and every other kind encodes a user profile. The
 * remaining interface methods and the static helpers ignore kind. They work on their arguments or
 * on app-wide state reached through App. The second constructor fixes kind at 3 and ignores its
 * argument.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.applovin.mediation.MaxAdListener;
import com.opera.android.App;
import com.opera.android.consent.ConsentManager;
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves several callback interfaces: the TCF purpose filter (kind 2), the JSON encoder
 * (kind 8 writes a stored upload task, any other kind user info), the sRGB transfer function and the
 * share listener, and an analytics listener event (AdjustEvent is media3's AnalyticsListener).
 */
public final class JsonSerializer2 implements JsonSerializer, Predicate5, ColorTransfer.TransferFunction, NewsShareDialog.ShareListener, ListenerSet.Event {
    public final int kind;

    public JsonSerializer2(int kind) {
        this.kind = kind;
    }

    /**
     * Shifts then scales then offsets: value=5, shift=1, scale=2, offset=3 gives (5-1)*2+3 = 11.
     */
    public static float scaleAndOffset(float value, float shift, float scale, float offset) {
        return (value - shift) * scale + offset;
    }

    /**
     * Appends the listener to the caller's builder, which changes that builder, then passes msg
     * and the builder's full text to logger.a.
     */
    public static void logAdEvent(StringBuilder builder, MaxAdListener listener, com.applovin.impl.sdk.n logger, String msg) {
        builder.append(listener);
        logger.a(msg, builder.toString());
    }

    /** Whether the network is connected. */
    public static boolean isEnabled() {
        return App.networkMonitor().getNetworkStatus().isConnected();
    }

    @Override
    public void onShared() {
        ShareState shareState = App.getShareState();
        // Only state 1 moves to 2; any other state is left as it is, so repeated calls change
        // nothing after the first.
        if (shareState.state == 1) {
            shareState.state = 2;
        }
    }

    @Override
    public JSONObject toJson(Object value) throws JSONException {
        switch (this.kind) {
            case 8:
                ChunkUploadTasks.UploadTask uploadTask = (ChunkUploadTasks.UploadTask) value;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", uploadTask.id);
                jSONObject.put("priority", uploadTask.priority);
                jSONObject.put("status", TaskJsonCodec.toOrdinal(uploadTask.status));
                TaskManager.Task2 parentTask = uploadTask.parent;
                // Both parts must be present: the parent must be a Crc16Task and the first chain
                // entry a ChunkUploadTask; an empty chain or any other shape throws JSONException.
                if ((parentTask instanceof ChunkUploadTasks.Crc16Task) && !uploadTask.chain.isEmpty() && (uploadTask.chain.get(0) instanceof ChunkUploadTasks.ChunkUploadTask)) {
                    ChunkUploadTasks.Crc16Task crc16Task = (ChunkUploadTasks.Crc16Task) parentTask;
                    ChunkUploadTasks.ChunkUploadTask chunkUploadTask = (ChunkUploadTasks.ChunkUploadTask) uploadTask.chain.get(0);
                    // Each sub-task is written as a nested object by the jsonCodec field of its
                    // own type.
                    jSONObject.put("crc16-task", ((ChunkUploadTasks.Crc16Task) null).jsonCodec.toJson(crc16Task));
                    jSONObject.put("chunk-upload-task", ((ChunkUploadTasks.ChunkUploadTask) null).jsonCodec.toJson(chunkUploadTask));
                    return jSONObject;
                }
                throw new JSONException("task data incomplete.");
            default:
                UserInfo userInfo = (UserInfo) value;
                JSONObject userJson = new JSONObject();
                // putOpt leaves a key out when its value is null, so absent optional fields never
                // appear as JSON null.
                userJson.putOpt("id", userInfo.userId);
                userJson.putOpt("name", userInfo.name);
                userJson.putOpt("description", userInfo.description);
                userJson.putOpt("portrait", userInfo.avatarUrl);
                userJson.putOpt("user_type_tag", userInfo.userType);
                userJson.putOpt("points", userInfo.points);
                userJson.putOpt("follower_count", userInfo.followerCount);
                // The booleans for follow_flag and type become 1 or 0; type is 1 when
                // secondaryType is false.
                userJson.put("follow_flag", userInfo.following ? 1 : 0);
                userJson.putOpt("following_count", userInfo.followingCount);
                // The recommend reason is written twice, nested as recommend_reason.content and
                // flat as reason; recommend_reason is present even when the reason is null, as {}.
                JSONObject reasonJson = new JSONObject();
                reasonJson.putOpt("content", userInfo.recommendReason);
                userJson.putOpt("recommend_reason", reasonJson);
                userJson.putOpt("reason", userInfo.recommendReason);
                userJson.putOpt("infra_feedback", userInfo.infraFeedback);
                userJson.putOpt("role", userInfo.role);
                userJson.putOpt("share_url", userInfo.shareUrl);
                userJson.put("type", !userInfo.secondaryType ? 1 : 0);
                userJson.putOpt("contact_id", userInfo.contactId);
                userJson.putOpt("phone", userInfo.phone);
                userJson.putOpt("country_prefix", userInfo.countryPrefix);
                userJson.putOpt("national_number", userInfo.nationalNumber);
                userJson.put("recommend_type", userInfo.recommendType);
                JSONArray jSONArray = new JSONArray();
                // A null tags list counts as size 0, so constituents is then written as an empty
                // array.
                int size = userInfo.tags == null ? 0 : userInfo.tags.size();
                for (int i = 0; i < size; i++) {
                    jSONArray.put(i, userInfo.tags.get(i));
                }
                userJson.putOpt("constituents", jSONArray);
                userJson.putOpt("invited", userInfo.invited);
                userJson.put("best_num", userInfo.bestNum);
                userJson.put("delta_point", userInfo.deltaPoint);
                userJson.put("posts_num", userInfo.postsCount);
                userJson.put("enable_notify", userInfo.notifyEnabled);
                userJson.put("admin_type", userInfo.adminType);
                userJson.put("anonymous", userInfo.anonymous);
                userJson.put("video_points", userInfo.videoPoints);
                userJson.put("media_class", userInfo.mediaClass);
                userJson.put("v_type", userInfo.vType);
                userJson.put("media_publish_count", userInfo.mediaPublishCount);
                userJson.put("media_follower", userInfo.mediaFollower);
                userJson.put("media_liked", userInfo.mediaLiked);
                userJson.put("media_follow_flag", userInfo.mediaFollowed);
                userJson.put("media_state", userInfo.mediaState);
                userJson.put("create_time", userInfo.createTime);
                userJson.put("post_producer", userInfo.postProducer);
                userJson.put("media_in_region", userInfo.mediaInRegion);
                userJson.put("article_count", userInfo.articleCount);
                userJson.put("video_count", userInfo.videoCount);
                userJson.put("subscribe_count", userInfo.subscribeCount);
                // media_titles is left out entirely when titles is null or empty.
                if (userInfo.titles != null && !userInfo.titles.isEmpty()) {
                    JSONArray titles = new JSONArray();
                    for (int i = 0; i < userInfo.titles.size(); i++) {
                        titles.put(i, userInfo.titles.get(i));
                    }
                    userJson.putOpt("media_titles", titles);
                }
                return userJson;
        }
    }

    @Override
    public void invoke(final Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public double encodeGamma(double value) {
        double pow;
        double divisor;
        if (value < 0.0d) {
            pow = -value;
        } else {
            pow = value;
        }
        if (pow >= 0.0031308049535603718d) {
            pow = Math.pow(pow, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(pow / divisor, value);
    }

    @Override
    public boolean test(Object item) {
        // True only when it.g is Boolean.TRUE; null and false both give false.
        TCFPurpose it = (TCFPurpose) item;
        ChannelNames channelNames = ConsentManager.dispatcher;
        return Boolean.TRUE.equals(it.g);
    }

    /**
     * The EventTime argument is not stored; instances built here take the default toJson branch.
     */
    public JsonSerializer2(AnalyticsListener.EventTime callback) {
        this.kind = 3;
    }
}
