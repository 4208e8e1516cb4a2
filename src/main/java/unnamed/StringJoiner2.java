/*
 * Groups unrelated helpers in one class. Static utilities chain Compose modifiers, name event
 * codes, read a binder from a Parcel and build strings, and instance methods parse JSON.
 * parseEvent turns a JSON array element into an EventLog.Event by matching its type name, and
 * parse builds a SubscriptionItem, a UserProfile or a Video depending on kind. transform returns
 * its input unchanged, and invoke acts as a media3 listener event. The kind field alone chooses
 * the parse branch: 5 and 8 have their own branches, and every other value falls through to the
 * video parser.
 */
package unnamed;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringJoiner2 implements EventParser, ValueTransform, JsonParser3, ListenerSet.Event {
    public final int kind;

    public StringJoiner2(int kind) {
        this.kind = kind;
    }

    @NotNull
    public static androidx.compose.ui.Modifier chain(androidx.compose.ui.Modifier modifier, @NotNull androidx.compose.ui.Modifier other) {
        // Modifier.Companion is the empty modifier, so chaining it returns the receiver unchanged.
        // Any other modifier is combined with the receiver first, so chain(a, b) becomes
        // CombinedModifier(a, b).
        return other != androidx.compose.ui.Modifier.Companion ? new androidx.compose.ui.CombinedModifier(modifier, other) : modifier;
    }

    /**
     * Maps event codes 1 to 84 to their wire names. For example, 23 gives "publisher_follow" and
     * 84 gives "podcast_stay".
     */
    public static String eventTypeName(int code) {
        switch (code) {
            case 1: return "impression";
            case 2: return "click";
            case 3: return "stay";
            case 4: return "favorite";
            case 5: return "share";
            case 6: return "card_impression";
            case 7: return "card_remove";
            case 8: return "check_origin";
            case 9: return "like";
            case 10: return "dislike";
            case 11: return "refresh";
            case 12: return "load_more";
            case 13: return "play";
            case 14: return "pause";
            case 15: return "video_frozen";
            case 16: return "drag";
            case 17: return "full_screen";
            case 18: return "app_stay";
            case 19: return "not_interested";
            case 20: return "report";
            case 21: return "publisher_impression";
            case 22: return "publisher_click";
            case 23: return "publisher_follow";
            case 24: return "publisher_unfollow";
            case 25: return "publisher_pin";
            case 26: return "publisher_unpin";
            case 27: return "publisher_like";
            case 28: return "publisher_dislike";
            case 29: return "publisher_none";
            case 30: return "publisher_remove";
            case 31: return "social_login";
            case 32: return "clip_share";
            case 33: return "clip_report";
            case 34: return "clip_favorite";
            case 35: return "clip_like";
            case 36: return "social_open_page";
            case 37: return "follow";
            case 38: return "social_impression";
            case 39: return "social_clicked";
            case 40: return "social_deleted";
            case 41: return "comment_impression";
            case 42: return "comment_click";
            case 43: return "comment_like";
            case 44: return "match_impression";
            case 45: return "match_click";
            case 46: return "match_follow";
            case 47: return "match_unfollow";
            case 48: return "exploratory_impression";
            case 49: return "exploratory_click";
            case 50: return "activity_impression";
            case 51: return "activity_click";
            case 52: return "activity_close";
            case 53: return "shake_page_impression";
            case 54: return "shake_page_click";
            case 55: return "top_news_group_click";
            case 56: return "search_suggestion_impression";
            case 57: return "search_suggestion_click";
            case 58: return "ui_click";
            case 59: return "ui_impression";
            case 60: return "newsbar_refresh_click";
            case 61: return "social_action";
            case 62: return "clip_action";
            case 63: return "verify_host_action";
            case 64: return "post_action";
            case 65: return "main_tab_stay";
            case 66: return "clip_tab_stay";
            case 67: return "comment_stay";
            case 68: return "football_tab_stay";
            case 69: return "games_tab_stay";
            case 70: return "campaign_tab_stay";
            case 71: return "squad_action";
            case 72: return "squad_page_action";
            case 73: return "squad_publish_action";
            case 74: return "clip_post_page_stay";
            case 75: return "ad_impression";
            case 76: return "ad_click";
            case 77: return "ad_paid";
            case 78: return "new_intent";
            case 79: return "notification_remove";
            case 80: return "newsbar_btn_click";
            case 81: return "in_app_update";
            case 82: return "hot_search_topic_impression";
            case 83: return "hot_search_topic_click";
            case 84: return "podcast_stay";
            // Any code outside 1 to 84, including 0, ends in a NullPointerException, because
            // throwing null in Java throws that exception.
            default: throw null;
        }
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        // Wraps the strong binder read from the parcel as an IObjectWrapper.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not use it after this call.
        parcel.recycle();
        return wrapper;
    }

    /**
     * By Java string concatenation, a null argument becomes the text "null", so concat3("a", null,
     * "b") returns "anullb".
     */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends value and then suffix to the caller's own builder and returns its whole content. On
     * an empty builder, appendFloatChar(sb, 1.5f, 'x') returns "1.5x" and leaves sb holding
     * "1.5x".
     */
    public static String appendFloatChar(StringBuilder joiner, float value, char suffix) {
        joiner.append(value);
        joiner.append(suffix);
        return joiner.toString();
    }

    @Override
    public Object parseEvent(JSONArray array, int index) throws JSONException {
        // getJSONObject and getString throw JSONException when the element or its event_type is
        // missing.
        JSONObject json = array.getJSONObject(index);
        String eventType = json.getString("event_type");
        EventLog.EventType match = null;
        // Scans every EventLog.EventType in order and takes the first whose typeName equals
        // event_type. An unknown type yields null instead of an exception.
        for (EventLog.EventType type : EventLog.EventType.values()) {
            if (type.typeName.equals(eventType)) {
                match = type;
                break;
            }
        }
        return match != null ? new EventLog.Event(match, json) : null;
    }

    @Override
    public float transform(float value) {
        // Identity transform: the value comes back exactly as given.
        return value;
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        switch (kind) {
            case 5:
                // Subscription branch: id is required, because getString throws when it is absent.
                // The other fields fall back to the opt defaults, an empty string or false. The
                // thumbnail value is passed before subject.
                String id = json.getString("id");
                String title = json.optString("title");
                boolean subscribed = json.optBoolean("subscribed");
                String m3u = json.optString("thumbnail");
                String subject = json.optString("subject");
                return new SubscriptionItem(id, title, m3u, subject, subscribed);
            case 8:

                String userId = json.optString("id");
                String name = json.optString("name");
                String portrait = json.optString("portrait");
                // Any positive media_class marks a media account. A missing or zero value reads as
                // 0 and therefore as false.
                boolean isMediaBid = json.optInt("media_class") > 0;

                // When v_type is absent it becomes 0.
                int isVerifiedType = json.optInt("v_type");

                UserProfile verifyInfo = new UserProfile();
                verifyInfo.id = userId;
                verifyInfo.name = name;
                verifyInfo.portrait = portrait;
                verifyInfo.mediaAccount = isMediaBid;
                verifyInfo.verifyType = isVerifiedType;

                return verifyInfo;


            default:
                // Video branch: id, width and height are checked by hand, because optString and
                // optInt return "" and 0 instead of throwing.
                String videoId = json.optString("id");

                if (TextUtils.isEmpty(videoId))
                    throw new JSONException("id can't be empty for a Video");

                int videoWidth = json.optInt("width");
                int videoHeight = json.optInt("height");
                boolean has_audio = json.optBoolean("has_audio", false);
                // A width or height that is 0 or missing rejects the whole video with a
                // JSONException.
                if (videoWidth == 0 || videoHeight == 0)
                    throw new JSONException("width & height can not be null on Video.");
                long size = json.optLong("size");
                int duration = json.optInt("duration");
                String format = json.optString("format");
                String sourceType = json.optString("source_type");
                if (TextUtils.isEmpty(sourceType))
                    sourceType = "normal";
                String sourceVideoId = json.optString("source_video_id");
                String normalUrl = json.optString("url");
                // m3u8_url stays null when absent, while download_url falls back to url. For
                // example, {"url":"a"} gives a download URL of "a" and a null m3u8 URL.
                String m3u8Url = json.optString("m3u8_url", null);
                String downLoadUrl = json.optString("download_url", normalUrl);

                AuthorInfo author = null;
                // Without a thumbnail, author stays null and the check below throws, so a
                // thumbnail is required. A thumbnail that is not an object makes getJSONObject
                // throw.
                if (json.has("thumbnail")) {
                    JSONObject t = json.getJSONObject("thumbnail");
                    int width = t.optInt("width");
                    int height = t.optInt("height");
                    // Uses the same nonzero rule as the video's own width and height.
                    if (width == 0 || height == 0)
                        throw new JSONException("width & height can not be null on Thumbnail.");
                    String tUrl = t.optString("url");
                    String tPreviewUrl = t.optString("preview_url");
                    String tFormat = t.optString("format");
                    String tId = t.optString("id");
                    String tCaption = t.optString("caption");

                    author = new AuthorInfo(tId, tUrl, tFormat, tPreviewUrl, width, height, tCaption);
                }

                if (author == null) throw new JSONException("thumbnail can't be empty for a Post");
                Video.Rates rates = null;
                // rates are optional and are parsed only when the key exists; otherwise they stay
                // null.
                if (json.has("rates")) rates = Video.Rates.PARSER.parse(json.getJSONObject("rates"));

                // falls back to the first style when no name matches
                int dStyle = 1;
                // An absent style_type is treated as the name "video". It is then matched against
                // the style names like any other value.
                String sStyle = json.has("style_type") ? json.optString("style_type") : "video";

                for (int style : IntEnums.values(3))
                    if (ObjectConverter.mediaTypeName(style).equals(sStyle)) {
                        dStyle = style;
                        break;
                    }
                // Both times default to 0 when absent.
                long history = json.optLong("history_time");
                long watch = json.optLong("watch_video_time");

                Video video = new Video(videoId, author, rates, format, sourceType, sourceVideoId, normalUrl, m3u8Url, downLoadUrl, has_audio, videoWidth, videoHeight, size, duration, dStyle, history, watch);
                // parseBase reads further fields from the same JSON after construction, and any
                // JSONException it throws reaches the caller.
                video.parseBase(json);
                return video;

        }
    }

    /** An analytics listener event (AdjustEvent is media3's AnalyticsListener) whose method does nothing. */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    public StringJoiner2(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime source, boolean flag) {
        // Fixes kind at 2, so calling parse on such an instance takes the video branch.
        kind = 2;
    }
}
