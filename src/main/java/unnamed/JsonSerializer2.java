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

    public JsonSerializer2(int i) {
        this.kind = i;
    }

    /**
     * Shifts then scales then offsets: f=5, f2=1, f3=2, f4=3 gives (5-1)*2+3 = 11.
     */
    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * The listener is appended to the caller's builder, so the builder keeps that text after the
     * call.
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
        // Only state 1 advances to 2. Every other state is left as it is.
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
                TaskManager.Task2 task2 = uploadTask.parent;
                // An upload task is serializable only while its current task is the CRC task and
                // its first subtask is a chunk upload. Anything else throws.
                if ((task2 instanceof ChunkUploadTasks.Crc16Task) && !uploadTask.chain.isEmpty() && (uploadTask.chain.get(0) instanceof ChunkUploadTasks.ChunkUploadTask)) {
                    ChunkUploadTasks.Crc16Task crc16Task = (ChunkUploadTasks.Crc16Task) task2;
                    ChunkUploadTasks.ChunkUploadTask chunkUploadTask = (ChunkUploadTasks.ChunkUploadTask) uploadTask.chain.get(0);
                    jSONObject.put("crc16-task", ((ChunkUploadTasks.Crc16Task) null).jsonCodec.toJson(crc16Task));
                    jSONObject.put("chunk-upload-task", ((ChunkUploadTasks.ChunkUploadTask) null).jsonCodec.toJson(chunkUploadTask));
                    return jSONObject;
                }
                throw new JSONException("task data incomplete.");
            default:
                UserInfo userInfo = (UserInfo) value;
                JSONObject jSONObject2 = new JSONObject();
                // putOpt drops a key whose value is null, so optional fields may be absent, while
                // put always writes the key.
                jSONObject2.putOpt("id", userInfo.userId);
                jSONObject2.putOpt("name", userInfo.name);
                jSONObject2.putOpt("description", userInfo.description);
                jSONObject2.putOpt("portrait", userInfo.avatarUrl);
                jSONObject2.putOpt("user_type_tag", userInfo.userType);
                jSONObject2.putOpt("points", userInfo.points);
                jSONObject2.putOpt("follower_count", userInfo.followerCount);
                // The boolean is written as 1 or 0, not true or false.
                jSONObject2.put("follow_flag", userInfo.following ? 1 : 0);
                jSONObject2.putOpt("following_count", userInfo.followingCount);
                JSONObject jSONObject3 = new JSONObject();
                jSONObject3.putOpt("content", userInfo.recommendReason);
                // The same reason is written twice: nested as recommend_reason.content and flat as
                // reason.
                jSONObject2.putOpt("recommend_reason", jSONObject3);
                jSONObject2.putOpt("reason", userInfo.recommendReason);
                jSONObject2.putOpt("infra_feedback", userInfo.infraFeedback);
                jSONObject2.putOpt("role", userInfo.role);
                jSONObject2.putOpt("share_url", userInfo.shareUrl);
                // Inverted: type is 1 when secondaryType is false, 0 when it is true.
                jSONObject2.put("type", !userInfo.secondaryType ? 1 : 0);
                jSONObject2.putOpt("contact_id", userInfo.contactId);
                jSONObject2.putOpt("phone", userInfo.phone);
                jSONObject2.putOpt("country_prefix", userInfo.countryPrefix);
                jSONObject2.putOpt("national_number", userInfo.nationalNumber);
                jSONObject2.put("recommend_type", userInfo.recommendType);
                JSONArray jSONArray = new JSONArray();
                // Null constituents give an empty array, and the key is still written.
                int size = userInfo.tags == null ? 0 : userInfo.tags.size();
                for (int i = 0; i < size; i++) {
                    jSONArray.put(i, userInfo.tags.get(i));
                }
                jSONObject2.putOpt("constituents", jSONArray);
                jSONObject2.putOpt("invited", userInfo.invited);
                jSONObject2.put("best_num", userInfo.bestNum);
                jSONObject2.put("delta_point", userInfo.deltaPoint);
                jSONObject2.put("posts_num", userInfo.postsCount);
                jSONObject2.put("enable_notify", userInfo.notifyEnabled);
                jSONObject2.put("admin_type", userInfo.adminType);
                jSONObject2.put("anonymous", userInfo.anonymous);
                jSONObject2.put("video_points", userInfo.videoPoints);
                jSONObject2.put("media_class", userInfo.mediaClass);
                jSONObject2.put("v_type", userInfo.vType);
                jSONObject2.put("media_publish_count", userInfo.mediaPublishCount);
                jSONObject2.put("media_follower", userInfo.mediaFollower);
                jSONObject2.put("media_liked", userInfo.mediaLiked);
                jSONObject2.put("media_follow_flag", userInfo.mediaFollowed);
                jSONObject2.put("media_state", userInfo.mediaState);
                jSONObject2.put("create_time", userInfo.createTime);
                jSONObject2.put("post_producer", userInfo.postProducer);
                jSONObject2.put("media_in_region", userInfo.mediaInRegion);
                jSONObject2.put("article_count", userInfo.articleCount);
                jSONObject2.put("video_count", userInfo.videoCount);
                jSONObject2.put("subscribe_count", userInfo.subscribeCount);
                // Unlike constituents, media_titles is left out entirely when null or empty.
                if (userInfo.titles != null && !userInfo.titles.isEmpty()) {
                    JSONArray jSONArray2 = new JSONArray();
                    for (int i3 = 0; i3 < userInfo.titles.size(); i3++) {
                        jSONArray2.put(i3, userInfo.titles.get(i3));
                    }
                    jSONObject2.putOpt("media_titles", jSONArray2);
                }
                return jSONObject2;
        }
    }

    @Override
    public void invoke(final Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    /**
     * Works on the magnitude and restores the sign at the end. For example, 1.0 gives (1 - 0.0521)
     * / 0.9479 = 1.0, and 0.001 is below the threshold and gives 0.001 / 0.0774 ≈ 0.0129.
     */
    @Override
    public double encodeGamma(double d) {
        double pow;
        double d2;
        if (d < 0.0d) {
            pow = -d;
        } else {
            pow = d;
        }
        if (pow >= 0.0031308049535603718d) {
            pow = Math.pow(pow, 0.4166666666666667d) - 0.05213270142180095d;
            d2 = 0.9478672985781991d;
        } else {
            d2 = 0.07739938080495357d;
        }
        return Math.copySign(pow / d2, d);
    }

    @Override
    public boolean test(Object obj) {
        TCFPurpose it = (TCFPurpose) obj;
        ChannelNames channelNames = ConsentManager.dispatcher;
        // True only for an explicit TRUE. Null or false both give false.
        return Boolean.TRUE.equals(it.g);
    }

    public JsonSerializer2(AnalyticsListener.EventTime callback) {
        // The callback is not kept. Only kind 3 is recorded.
        this.kind = 3;
    }
}
