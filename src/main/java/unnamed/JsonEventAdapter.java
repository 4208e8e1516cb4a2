/*
 * Combines several unrelated callbacks in one class, with the int type choosing the behaviour
 * where it matters. As a JsonSerializer, toJson turns a SubscriptionItem (type 5) or otherwise a
 * Video into a JSONObject. As an EventArrayWriter and EventParser, it writes feedback events into
 * a JSONArray and rebuilds them by their "event_type" name. As a switch listener it flips the
 * cellular-download setting. The static helpers are small standalone utilities, and the media3
 * listener event only dereferences its listener.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.opera.android.App;
import com.opera.android.settings.SwitchButton;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventAdapter implements EventParser, EventArrayWriter, androidx.media3.common.util.ListenerSet.Event, SwitchButton.Listener, JsonSerializer {
    /**
     * Selects the behaviour: 5 makes toJson write a subscription item and any other value a video.
     * The EventTime constructor always sets 3.
     */
    public final int type;

    public JsonEventAdapter(int type) {
        this.type = type;
    }

    /**
     * Applies the predicate to the element and unboxes the result. A non-Boolean result throws
     * ClassCastException, and a null result throws NullPointerException.
     */
    public static boolean testElement(androidx.compose.ui.Modifier.Element element, @NotNull Function1 predicate) {
        return (Boolean) predicate.invoke(element);
    }

    /**
     * Returns a new Bundle that holds a single string entry under key.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Reports the prefix followed by the decimal value; for example, prefix "n=" and value 7 give
     * "n=7".
     */
    public static void reportValue(int value, String prefix) {
        ErrorReporter.report(new StringBuilder(prefix).append(value).toString());
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    @Override // unnamed.JsonSerializer
    public final JSONObject toJson(Object value) throws JSONException {
        // Only type 5 means a subscription item. Every other type, including 3 and 4, is treated
        // as a Video, so the cast throws ClassCastException for any other object.
        switch (this.type) {
            case 5:
                SubscriptionItem info = (SubscriptionItem) value;
                JSONObject channel = new JSONObject();
                // With put, a null field value removes the key, so missing channel fields simply
                // produce no entry.
                channel.put("id", info.id);
                channel.put("title", info.title);
                channel.put("subscribed", info.subscribed);
                channel.put("thumbnail", info.thumbnail);
                channel.put("subject", info.subject);
                return channel;
            default:
                Video source = (Video) value;
                JSONObject video = new JSONObject();
                // putOpt skips null values, so absent video fields produce no key at all.
                video.putOpt("id", source.id);
                video.putOpt("width", source.width);
                video.putOpt("height", source.height);
                video.putOpt("format", source.format);
                video.putOpt("has_audio", source.hasAudio);
                video.putOpt("source_video_id", source.sourceVideoId);
                video.putOpt("size", source.size);
                video.putOpt("duration", source.duration);
                video.putOpt("source_type", source.sourceType);
                // url is required: calling toString on a null url throws, unlike the optional m3u8
                // and download URLs that follow.
                video.putOpt("url", source.url.toString());
                Uri uri = source.m3u8Url;
                // The two optional URLs are added only when present and are otherwise left out of
                // the object.
                if (uri != null) {
                    video.putOpt("m3u8_url", uri.toString());
                }
                String downloadUrl = source.downloadUrl;
                if (downloadUrl != null) {
                    video.putOpt("download_url", downloadUrl);
                }
                // The thumbnail is always written as a nested object, so source.thumbnail must not
                // be null.
                JSONObject thumb = new JSONObject();
                AuthorInfo authorInfo = source.thumbnail;
                thumb.put("id", authorInfo.id);
                thumb.put("width", authorInfo.width);
                thumb.put("height", authorInfo.height);
                thumb.put("url", authorInfo.url);
                thumb.put("format", authorInfo.format);
                thumb.put("preview_url", authorInfo.previewUrl);
                thumb.put("caption", authorInfo.caption);
                video.putOpt("thumbnail", thumb);
                Video.Rates rates = source.rates;
                if (rates != null) {
                    // Rates are written through their own serializer, and only when present.
                    video.putOpt("rates", Video.Rates.SERIALIZER.serialize(rates));
                }
                video.putOpt("watch_video_time", source.watchVideoTime);
                // style_type is stored as a name produced by ObjectConverter, not as the raw
                // value.
                video.putOpt("style_type", ObjectConverter.mediaTypeName(source.styleType));
                video.putOpt("history_time", source.historyTime);
                return video;
        }
    }

    /**
     * Flips the stored cellular-download flag whatever the switch shows. It tracks the setting
     * only when the flag turns on, and it posts a download action only when downloads exist.
     */
    @Override // com.opera.android.settings.SwitchButton.Listener
    public void onSwitchChanged(SwitchButton switchButton) {
        HashSet registeredKeys = InjectableFragment.registeredKeys;
        AppServices2.getInstance();
        boolean allowed = AppServices2.isDownloadOnCellularAllowed();
        AppServices2.getInstance();
        AppServices2.setDownloadOnCellularAllowed(!allowed);
        // allowed holds the old value, so this branch runs only when the setting has just been
        // turned on.
        if (!allowed) {
            App.appState().getNewsFeedBackend().putTrackedSetting("allow_download_on_cellular", "settings");
        }
        VideoDownloadManager videoDownloadManager = VideoDownloadManager.getInstance();
        Handler handler = ThreadUtils.mainHandler;
        // No action is posted when the manager holds no downloads.
        if (!videoDownloadManager.downloads.isEmpty()) {
            VideoDownloadManager.postAction(new DownloadAction(videoDownloadManager, 1));
        }
    }

    @Override // unnamed.EventArrayWriter
    public final void writeEvent(JSONArray target, Object value) throws JSONException {
        // Type 4 (the only writer built) stores the feedback tracker's events, each as the object it
        // writes itself to.
        JSONObject event = new JSONObject();
        ((FeedbackTracker.FeedbackEvent) value).writeTo(event);
        target.put(event);
    }

    /**
     * Rebuilds the event at position from its "event_type" string. The name is first matched
     * against each candidate type, and then the matched type's ordinal picks the event class, some
     * of them with a second constructor argument. An unknown name, or an ordinal with no case (6,
     * 7, 31 to 34, 47 and 48), gives null. A missing entry or a missing "event_type" throws
     * JSONException.
     */
    @Override // unnamed.EventParser
    public final Object parseEvent(JSONArray events, int position) throws JSONException {
        int event;
        JSONObject json = events.getJSONObject(position);
        String typeName = json.getString("event_type");
        int[] eventTypes = TaskJsonCodec.firstOrdinals(84);
        int length = eventTypes.length;
        int index = 0;
        // Find the event type whose name matches the stored one
        while (true) {
            // When no candidate's name matches, event stays 0, and the method then returns null.
            if (index >= length) {
                event = 0;
                break;
            }
            int candidate = eventTypes[index];
            if (StringJoiner2.eventTypeName(candidate).equals(typeName)) {
                event = candidate;
                break;
            }
            index++;
        }
        if (event != 0) {
            // The switch uses the ordinal of the matched type, not the matched value itself.
            switch (TaskJsonCodec.toOrdinal(event)) {
                case 0:
                    return new FeedbackTracker.ImpressionEvent(json, 1);
                case 1:
                    return new FeedbackTracker.ImpressionEvent(json, 2);
                case 2:
                    return new FeedbackTracker.ArticleReadEvent(json);
                case 3:
                    return new FeedbackTracker.BasicArticleEvent(json, 4);
                case 4:
                    return new FeedbackTracker.ArticleShareEvent(json);
                case 5:
                    return new FeedbackTracker.CardImpressionEvent(json);
                case 8:
                    return new FeedbackTracker.VoteEvent(json);
                case 9:
                    return new FeedbackTracker.VoteCancelEvent(json);
                case 10:
                    return new FeedbackTracker.AccessEventRequest(json, 11);
                case 11:
                    return new FeedbackTracker.AccessEventResult(json, 12);
                case 12:
                    return new FeedbackTracker.VideoPlayEvent(json);
                case 13:
                    return new FeedbackTracker.BasicMediaEvent(json, 14);
                case 14:
                    return new FeedbackTracker.MediaDurationEvent(json);
                case 15:
                    return new FeedbackTracker.MediaCommentEvent(json);
                case 16:
                    return new FeedbackTracker.BasicReasonEvent(json, 17);
                case 17:
                    return new FeedbackTracker.SimpleMediaEvent(json, 18);
                case 18:
                    return new FeedbackTracker.SimpleReasonEvent(json, 19);
                case 19:
                    return new FeedbackTracker.GenericTimedEvent(json, 20);
                case 20:
                    return new FeedbackTracker.PublisherTapEvent(json);
                case 21:
                    return new FeedbackTracker.PublisherShowEvent(json, 22);
                case 22:
                    return new FeedbackTracker.FollowActionEvent(json, 23);
                case 23:
                    return new FeedbackTracker.UnfollowActionEvent(json, 24);
                case 24:
                    return new FeedbackTracker.BasicPublisherEvent(json, 25);
                case 25:
                    return new FeedbackTracker.SimplePublisherEvent(json, 26);
                case 26:
                    return new FeedbackTracker.PlainPublisherEvent(json, 27);
                case 27:
                    return new FeedbackTracker.CustomPublisherEvent(json, 28);
                case 28:
                    return new FeedbackTracker.PublisherCloseEvent(json, 29);
                case 29:
                    return new FeedbackTracker.PublisherViewEvent(json, 30);
                case 30:
                    return new FeedbackTracker.AccountTypeEvent(json);
                case 35:
                    return new FeedbackTracker.PageShownEvent(json);
                case 36:
                    return new FeedbackTracker.SlidingFriendsEvent(json, 37);
                case 37:
                    return new FeedbackTracker.PublisherFollowEvent(json, 38);
                case 38:
                    return new FeedbackTracker.SocialPublisherShowEvent(json, 39);
                case 39:
                    return new FeedbackTracker.PublisherRequestEvent(json, 40);
                case 40:
                    return new FeedbackTracker.BasicCommentEvent(json, 41);
                case 41:
                    return new FeedbackTracker.SimpleCommentEvent(json, 42);
                case 42:
                    return new FeedbackTracker.GenericSocialEvent(json, 43);
                case 43:
                    return new FeedbackTracker.BasicMatchEvent(json, 44);
                case 44:
                    return new FeedbackTracker.SimpleMatchEvent(json, 45);
                case 45:
                    return new FeedbackTracker.PlainMatchEvent(json, 46);
                case 46:
                    return new FeedbackTracker.CustomMatchEvent(json, 47);
                case 49:
                    return new FeedbackTracker.BasicActivityEvent(json, 50);
                case 50:
                    return new FeedbackTracker.SimpleActivityEvent(json, 51);
                case 51:
                    return new FeedbackTracker.PlainActivityEvent(json, 52);
                case 52:
                    return new FeedbackTracker.GenericPageEvent(json, 53);
                case 53:
                    return new FeedbackTracker.ListActionEvent(json);
                case 54:
                    return new FeedbackTracker.OriginEntryEvent(json);
                case 55:
                    return new FeedbackTracker.BasicSuggestionEvent(json, 56);
                case 56:
                    return new FeedbackTracker.SimpleSuggestionEvent(json, 57);
                case 57:
                    return new FeedbackTracker.OriginExtraEvent(json, 58);
                case 58:
                    return new FeedbackTracker.BasicOriginEvent(json, 59);
                case 59:
                    return new FeedbackTracker.EntryFeedbackEvent(json);
                case 60:
                    return new FeedbackTracker.BasicStyledEvent(json, 61);
                case 61:
                    // This type covers two classes: the action "download_result" gives a result
                    // event, and any other action, including an empty or missing one, gives a
                    // download action event.
                    return "download_result".equals(json.optString("action")) ? new FeedbackTracker.DownloadResultEvent(json) : new FeedbackTracker.DownloadActionEvent(json);
                case 62:
                    return new FeedbackTracker.UrlActionEvent(json);
                case 63:
                    String action = json.optString("action");
                    // Any of the four share actions gives VideoShareEvent. Otherwise
                    // "video_track_switch" and "report" are checked, and everything else becomes a
                    // playback event.
                    if (!"share".equals(action) && !"share_failed".equals(action) && !"share_pending".equals(action) && !"share_success".equals(action)) {
                        return "video_track_switch".equals(action) ? new FeedbackTracker.VideoTrackSwitchEvent(json) : "report".equals(action) ? new FeedbackTracker.VideoReportEvent(json) : new FeedbackTracker.VideoActionEvent(json);
                    }
                    return new FeedbackTracker.VideoShareEvent(json);
                case 64:
                    return new FeedbackTracker.PageTimeEvent(json);
                case 65:
                    return new FeedbackTracker.TabTimeEvent(json);
                case 66:
                    return new FeedbackTracker.ArticleCountEvent(json);
                case 67:
                    return new FeedbackTracker.BasicTimedEvent(json, 68);
                case 68:
                    return new FeedbackTracker.SimpleTimedEvent(json, 69);
                case 69:
                    return new FeedbackTracker.PlainTimedEvent(json, 70);
                case 70:
                    // Same share check as the video case: the four share actions give
                    // ShareTypeEvent, "report" gives a report event, and any other action gives a
                    // squad action event.
                    String squadAction = json.optString("action");
                    if (!"share".equals(squadAction) && !"share_failed".equals(squadAction) && !"share_pending".equals(squadAction) && !"share_success".equals(squadAction)) {
                        return "report".equals(squadAction) ? new FeedbackTracker.SquadReportEvent(json) : new FeedbackTracker.SquadActionEvent(json);
                    }
                    return new FeedbackTracker.ShareTypeEvent(json);
                case 71:
                    return new FeedbackTracker.SquadPopupEvent(json);
                case 72:
                    return new FeedbackTracker.SquadPublishEvent(json);
                case 73:
                    return new FeedbackTracker.PageRequestEvent(json);
                case 74:
                    return new FeedbackTracker.BasicAdEvent(json, 75);
                case 75:
                    return new FeedbackTracker.SimpleAdEvent(json, 76);
                case 76:
                    return new FeedbackTracker.CurrencyEvent(json);
                case 77:
                    return new FeedbackTracker.PlainOriginEvent(json, 78);
                case 78:
                    return new FeedbackTracker.OriginRequestEvent(json);
                case 79:
                    return new FeedbackTracker.SimpleOriginEvent(json, 80);
                case 80:
                    return new FeedbackTracker.AppUpdateEvent(json);
                case 81:
                    return new FeedbackTracker.ImpressionEvent(json, 82);
                case 82:
                    return new FeedbackTracker.GenericArticleEvent(json, 83);
                case 83:
                    return new FeedbackTracker.PodcastPlayEvent(json);
                // A known name whose ordinal has no case yields null, just as an unknown name
                // does.
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Does nothing beyond dereferencing the listener, so a null listener throws
     * NullPointerException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).getClass();
    }

    /**
     * Ignores all of its arguments and fixes type at 3, which toJson treats as a video.
     */
    public JsonEventAdapter(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime builder, String str, long j, long j2) {
        this.type = 3;
    }
}
