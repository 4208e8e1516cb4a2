/*
 * Translates the string extras of an incoming push message into the typed extras bundle that the
 * notification code reads. buildNotificationExtras is the entry point: it parses the message's
 * JSON "extra" field into a bundle and seeds an icon url. It then runs putPushExtras, putUriExtras
 * (when a uri is present) and putPodcastExtras in that order, all writing into one output bundle.
 * The order matters: putUriExtras reads the backend id that putPushExtras wrote, and
 * putPodcastExtras needs the article id, title, icon url and request id left by the earlier steps.
 * Integer fields arrive as strings and go through getIntExtra, and bit fields are tested with
 * hasFlag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.podcast.model.Podcast;
import com.opera.android.settings.SettingsManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationBundles {

    /**
     * Twelve hours in milliseconds (43,200,000). It is used both as the minimum device uptime and
     * as the minimum user absence before a push is forced to instant.
     */
    public static final long PUSH_INSTANT_THRESHOLD_MILLIS = TimeUnit.HOURS.toMillis(12);

    public static final int NO_FLAGS = 0;

    /**
     * Copies each recognised key from the parsed push bundle into out, often under several names
     * so that different notification kinds can read the same value. Missing keys are skipped,
     * while the two backend fields are written with fixed values.
     */
    public static void putPushExtras(@NonNull Bundle gcm, @NonNull Bundle out) {
        String backend = gcm.getString("backend");
        out.putInt("news_backend", 2);
        out.putString("show_news_backend", "newsfeed");

        String id = gcm.getString("id");
        // The string id is reduced to its hashCode so that it fits an int key, which means two
        // different ids can map to the same int.
        if (id != null) out.putInt("id", id.hashCode());

        String pushTitle = gcm.getString("push_title");
        if (pushTitle != null) {
            out.putString("news_header_title", pushTitle);
            out.putString("show_digest_title", pushTitle);
        }

        String title = gcm.getString("title");
        if (title != null) {
            out.putString("title", title);
            // The title is copied under the article, social and clip names, and the text below is
            // copied the same way.
            out.putString("show_article_title", title);
            out.putString("social_title", title);
            out.putString("clip_title", title);
        }

        String text = gcm.getString("text");
        if (text != null) {
            out.putString("text", text);
            out.putString("social_text", text);
            out.putString("clip_text", text);
        }

        String footer = gcm.getString("footer");
        if (footer != null) out.putString("show_article_footer", footer);

        String largeIcon = gcm.getString("large_icon");
        if (largeIcon != null) {
            // An icon url already in out takes precedence over large_icon, since
            // buildNotificationExtras may write one from "ab_li" first. The thumbnail key always
            // gets large_icon.
            if (out.getString("news_icon_url") == null) {
                out.putString("news_icon_url", largeIcon);
            }
            out.putString("show_article_thumbnail_url", largeIcon);
        }

        String articles = gcm.getString("articles");
        if (articles != null) {
            // The articles value is passed through as a raw JSON string under both digest keys; it
            // is not parsed here.
            out.putString("news_digest_articles", articles);
            out.putString("show_digest_articles_json", articles);
        }

        String hintText = gcm.getString("hint_text");
        if (hintText != null) out.putString("show_article_hint_text", hintText);

        // A value of -1 means absent or unparsable, so only a real position is written. A literal
        // "-1" is treated the same as an absent key.
        int hintScrollPos = getIntExtra("hint_scroll_pos", -1, gcm);
        if (hintScrollPos != -1) {
            out.putInt("show_article_hint_scroll_pos", hintScrollPos);
        }

        String backDest = gcm.getString("back_dest");
        if (backDest != null) out.putString("show_article_back_dest", backDest);

        // Flag bits: 1 sound, 2 vibration, 4 lights, 8 heads-up, 16 instant, 32 refresh state, 64
        // popup, 128 launcher badge, 256 expandable; putPodcastExtras reads bits 1024 and 2048.
        // Example: flags "19" (16+2+1) enables sound and vibration and marks the push instant.
        int flags = getIntExtra("flags", 0, gcm);
        out.putBoolean("enable_sound", hasFlag(flags, 1));
        out.putBoolean("enable_vibration", hasFlag(flags, 2));
        out.putBoolean("enable_lights", hasFlag(flags, 4));
        out.putBoolean("force_heads_up", hasFlag(flags, 8));
        boolean instant = hasFlag(flags, 16);
        if (instant == false) {
            // Force an instant push when the user has not been present for longer than the threshold.
            if (SystemClock.uptimeMillis() > PUSH_INSTANT_THRESHOLD_MILLIS &&
                PushPolicy.isInstantPushAllowed())
            {
                long now = System.currentTimeMillis();
                Lazy<SharedPreferences> prefs = PushNotificationManager.prefs;
                // A stored value below zero means no presence time has been recorded. The fallback
                // is the last mini upgrade time, which is persisted so later pushes reuse it. When
                // that is also missing, the current time is used, which makes delta zero and keeps
                // the push non-instant.
                long presentTime = prefs.get().getLong("NOTIFICATION_PUSH_USER_PRESENT_TIME", -1L);
                if (presentTime < 0L) {
                    presentTime = SettingsManager.getInstance().getLong("last_mini_upgrade_time");
                    if (presentTime < 1L) {
                        presentTime = System.currentTimeMillis();
                    } else {
                        prefs.get().edit().putLong("NOTIFICATION_PUSH_USER_PRESENT_TIME", presentTime).apply();
                    }
                }
                // Example: a present time 13 hours ago gives a delta of 46,800,000 ms, which is
                // above the 43,200,000 threshold, so the push is reported and becomes instant.
                long delta = now - presentTime;
                if (delta > PUSH_INSTANT_THRESHOLD_MILLIS) {
                    ErrorReporter.report(new LoggedException("instant set"), 0.1f);
                    instant = true;
                }
            }
        }
        // A show_state of 0 marks an instant push and 1 a non-instant one.
        out.putInt("show_state", instant ? 0 : 1);
        out.putBoolean("popup", hasFlag(flags, 64));

        int popupPosition = getIntExtra("popup_position", -1, gcm);
        if (popupPosition != -1) out.putInt("popup_position", popupPosition);

        // Only the text "true", in any letter case, turns this on; any other text or a missing key
        // leaves it false.
        String popupAutoCancelString = gcm.getString("popup_auto_cancel");
        boolean popupAutoCancel = false;
        try {
            if (popupAutoCancelString != null) {
                popupAutoCancel = Boolean.parseBoolean(popupAutoCancelString);
            }
        } catch (NumberFormatException ignored) {
            // ignored
        }
        // The touch-outside key is written only when it is true, whereas refreshable below is
        // always written.
        if (popupAutoCancel) {
            out.putBoolean("popup_close_on_touch_outside", true);
        }

        String refreshableString = gcm.getString("refreshable");
        boolean refreshable = false;
        try {
            if (refreshableString != null) {
                refreshable = Boolean.parseBoolean(refreshableString);
            }
        } catch (NumberFormatException ignored) {
            // ignored
        }
        out.putBoolean("refreshable", refreshable);

        out.putBoolean("expandable", hasFlag(flags, 256));
        out.putBoolean("launcher_badge", hasFlag(flags, 128));
        // Bit 32 becomes an int state: 1 when set, 0 otherwise.
        out.putInt("news_refresh_state", hasFlag(flags, 32) ? 1 : 0);

        // A timeout is passed on only on Android O and later, and only when positive; zero,
        // negative or unparsable values are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int timeout = getIntExtra("timeout", -1, gcm);
            if (timeout > 0) out.putInt("timeout", timeout);
        }

        // Grouping is passed on from Android N. Without a group_id in the message, the configured
        // default group id is used, and the group name is written only when some group id exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String groupId = gcm.getString("group_id");
            if (groupId == null) {
                groupId = FeedConfig.StringOption.NOTIFICATION_DEFAULT_GROUP_ID.get(FeedConfig.PREFS);
            }
            if (groupId != null) {
                out.putString("group_id", groupId);

                String groupName = gcm.getString("group_name");
                if (groupName != null) {
                    out.putString("group_name", groupName);
                }
            }
        }

        String avatar = gcm.getString("avatar");
        if (avatar != null) {
            out.putString("social_avatar", avatar);
            out.putString("clip_avatar", avatar);
        }

        // Team logos are taken only when publishers_logo is a JSON array of exactly two entries,
        // host first and guest second. Malformed JSON is ignored, and the match id is still
        // written.
        String matchId = gcm.getString("match_id");
        if (matchId != null) {
            out.putString("match_id", matchId);
            String logos = gcm.getString("publishers_logo");
            if (logos != null) {
                try {
                    JSONArray array = new JSONArray(logos);
                    if (array.length() == 2) {
                        out.putString("match_host_team_logo", array.getString(0));
                        out.putString("match_guest_team_logo", array.getString(1));
                    }
                } catch (JSONException ignored) {
                }
            }
        }

        String publisher = gcm.getString("publisher");
        // Publisher JSON that fails to parse is reported and leaves out without publisher fields,
        // while empty or missing text is skipped silently.
        if (!TextUtils.isEmpty(publisher)) {
            try {
                PublisherInfo info = PublisherInfo.fromJson(new JSONObject(publisher));
                PublisherInfo.putIntoBundle(out, info);
            } catch (JSONException e) {
                ErrorReporter.report(new LoggedException("Invalid push publisher: " + e.getMessage()),
                    1);
            }
        }

        int collapseStyle = getIntExtra("collapse_style", -1, gcm);
        // Negative values mean no collapse style was given. Before Android N, any style other than
        // NORMAL is downgraded to NORMAL.
        if (collapseStyle >= 0) {
            PushNotification.Style style = PushNotification.Style.fromValue(collapseStyle);
            if (style != PushNotification.Style.NORMAL && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                style = PushNotification.Style.NORMAL;
            }
            out.putInt("collapse_style", style.value);
        }

        String channelId = gcm.getString("channel");
        if (channelId != null) {
            out.putString("channel_id", channelId);
        }
    }

    /**
     * Reads an integer stored as a string. Returns defaultValue when the key is missing or the
     * text is not a valid int: "12" gives 12, while "1.5" or "" gives the default.
     */
    public static int getIntExtra(@NonNull String key, int defaultValue, @NonNull Bundle gcm) {
        String strValue = gcm.getString(key);
        if (strValue == null) return defaultValue;
        int intValue = defaultValue;
        try {
            intValue = Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
        }
        return intValue;
    }

    @NonNull
    public static Bundle buildNotificationExtras(@NonNull Bundle gcm) {
        // Returns an empty bundle when the message has no "extra" field or parseJsonBundle gives
        // null. The parsed extra feeds putPushExtras and putPodcastExtras, while ab_li and uri
        // come from the raw message.
        Bundle notificationExtras = new Bundle();
        String extraValue = gcm.getString("extra");
        if (extraValue != null) {
            Bundle extra = NotificationHelper.parseJsonBundle(extraValue);
            if (extra != null) {
                String imageUrl = gcm.getString("ab_li");
                if (imageUrl != null) {
                    // Written before putPushExtras runs, so this url wins over large_icon there.
                    notificationExtras.putString("news_icon_url", imageUrl);
                }
                NotificationBundles.putPushExtras(extra, notificationExtras);
                String uri = gcm.getString("uri");
                // An empty or missing uri leaves the bundle without dashboard or action keys.
                if (!TextUtils.isEmpty(uri)) {
                    NotificationBundles.putUriExtras(notificationExtras, uri);
                }

                NotificationBundles.putPodcastExtras(extra, notificationExtras);
            }
        }
        return notificationExtras;
    }

    public static void putUriExtras(@NonNull Bundle bundle, @NonNull String uri) {
        if (uri.startsWith("opera://dashboard")) {
            // Reads the backend id written earlier by putPushExtras; getInt gives 0 when the key
            // is absent. If no FeedMode has that id, the whole dashboard uri is ignored.
            int backend = bundle.getInt("news_backend");
            FeedMode feedMode = null;
            for (FeedMode nb: FeedMode.values()) {
                if (backend == nb.id) {
                    feedMode = nb;
                    break;
                }
            }
            if (feedMode == null) return;
            // Extras are gathered in a separate bundle and merged at the end, so its keys
            // overwrite same-named keys already in bundle.
            Bundle out = new Bundle();
            Uri parsedUri = Uri.parse(uri);
            String url = parsedUri.toString();
            String type = parsedUri.getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                out.putString("newsfeed_type", type);
            }
            DashboardActions.PathAction notificationPathAction = null;
            DashboardActions.PathAction notificationPathAction1 = null;
            // The main feed needs an exact match. The other branches are prefix tests checked in
            // order, so the first matching prefix wins.
            if (url.equals("opera://dashboard/main_feed")) {
                notificationPathAction1 = new DashboardActions.PathAction(2, 5);
                out.putBoolean("news_use_default_layout", true);
            } else if (url.startsWith("opera://dashboard/match")) {
                notificationPathAction1 = new DashboardActions.PathAction(7, 9);
            } else if (parsedUri.toString().startsWith("opera://dashboard/message")) {
                notificationPathAction1 = new DashboardActions.PathAction(8, 10);
                // Because "dashboard" is the host, the example's segments are message, like,
                // 123456, giving type "like" and id "123456". Any other segment count stores
                // neither value.
                List<String> pathSegments = parsedUri.getPathSegments();
                // ex: opera://dashboard/message/like/123456
                if (pathSegments != null && pathSegments.size() == 3) {
                    // always message-id
                    String messageId = pathSegments.get(2);
                    // always message-type
                    String messageType = pathSegments.get(1);
                    if (!TextUtils.isEmpty(messageId)) {
                        out.putString("social_message_id", pathSegments.get(2));
                    }
                    if (!TextUtils.isEmpty(messageType)) {
                        out.putString("social_message_type", pathSegments.get(1));
                    }
                }
                String filter = parsedUri.getQueryParameter("filter");
                if (!TextUtils.isEmpty(filter)) {
                    out.putString("social_filter", filter);
                }
                String redirect = parsedUri.getQueryParameter("redirect");
                if (!TextUtils.isEmpty(redirect)) {
                    out.putString("redirect", redirect);
                }
            } else if (parsedUri.toString().startsWith("opera://dashboard/clip")) {
                notificationPathAction1 = new DashboardActions.PathAction(9, 14);
                List<String> pathSegments = parsedUri.getPathSegments();
                // Clip links use the same segment layout as message links, and page_name is read
                // only when there are exactly three segments.
                if (pathSegments != null && pathSegments.size() == 3) {
                    // always message-id
                    String messageId = pathSegments.get(2);
                    // always message-type
                    String messageType = pathSegments.get(1);
                    if (!TextUtils.isEmpty(messageId)) {
                        out.putString("clip_message_id", pathSegments.get(2));
                    }
                    if (!TextUtils.isEmpty(messageType)) {
                        out.putString("clip_message_type", pathSegments.get(1));
                    }
                    String pageName = parsedUri.getQueryParameter("page_name");
                    if (!TextUtils.isEmpty(pageName)) {
                        out.putString("clip_page_name", pageName);
                    }
                }
            } else if (url.startsWith("opera://dashboard/shake")) {
                // The shake, web, list and tag news list prefixes take their type from the uri
                // through typeFromUri and differ only in the action code.
                notificationPathAction1 = new DashboardActions.PathAction(DashboardActions.typeFromUri(parsedUri), 11);
            } else if (url.startsWith("opera://dashboard/web")) {
                notificationPathAction1 = new DashboardActions.PathAction(DashboardActions.typeFromUri(parsedUri), 12);
            } else if (url.startsWith("opera://dashboard/list")) {
                notificationPathAction1 = new DashboardActions.PathAction(DashboardActions.typeFromUri(parsedUri), 13);
            } else if (url.startsWith("opera://dashboard/tag_news_list")) {
                notificationPathAction1 = new DashboardActions.PathAction(DashboardActions.typeFromUri(parsedUri), 15);
            } else if (url.startsWith("opera://dashboard/squad")) {
                notificationPathAction1 = new DashboardActions.PathAction(11, 19);
                List<String> pathSegments = parsedUri.getPathSegments();
                // Squad links carry the id in one of two places. With three segments it is the
                // third one: /squad/team/42 gives type "team" and id "42". With only two segments
                // it comes from the squad_id query parameter.
                if (pathSegments != null) {
                    if (pathSegments.size() == 3) {
                        // always type
                        String type1 = pathSegments.get(1);
                        // always have id
                        String id = pathSegments.get(2);
                        if (!TextUtils.isEmpty(type1)) {
                            out.putString("squad_type", type1);
                        }
                        if (!TextUtils.isEmpty(id)) {
                            out.putString("squad_id", id);
                        }
                    } else if (pathSegments.size() == 2) {
                        // always type
                        String type1 = pathSegments.get(1);
                        if (!TextUtils.isEmpty(type1)) {
                            out.putString("squad_type", type1);
                        }
                        String id = parsedUri.getQueryParameter("squad_id");
                        if (!TextUtils.isEmpty(id)) {
                            out.putString("squad_id", id);
                        }
                    }
                }
            } else if (url.startsWith("opera://dashboard/hot_search_posts")) {
                notificationPathAction1 = new DashboardActions.PathAction(2, 20);
                // A non-numeric rank is dropped without stopping the rest of the parsing.
                String rankParam = parsedUri.getQueryParameter("rank");
                if (rankParam != null) {
                    try {
                        out.putInt("hot_search_rank", Integer.parseInt(rankParam));
                    } catch (NumberFormatException e) {

                    }
                }
                out.putString("show_article_final_url", "fake_url");
            } else if (url.startsWith("opera://dashboard/podcast")) {
                notificationPathAction1 = new DashboardActions.PathAction(13, 22);
                out.putString("show_article_final_url", "fake_url");
            } else {
                // Dashboard paths that match no prefix fall back to looking up the type query
                // parameter in TYPE_ACTIONS; if nothing matches, no action keys are written.
                if ("hot_topic".equals(type)) {
                    out.putBoolean("news_use_default_layout", true);
                }
                if (!TextUtils.isEmpty(type)) {
                    notificationPathAction = DashboardActions.TYPE_ACTIONS.get(type);
                }
            }
            // An action chosen from the path takes precedence over the type lookup.
            if (notificationPathAction1 != null) {
                notificationPathAction = notificationPathAction1;
            }

            if (notificationPathAction != null) {
                // Action type 4 on the news feed backend is reported as 6.
                if (notificationPathAction.actionType == 4 &&
                    feedMode == FeedMode.NewsFeed) {
                    out.putInt("notification_action_type", 6);
                } else {
                    // Other action types, and the notification type below, are converted through
                    // TaskJsonCodec.toOrdinal.
                    out.putInt("notification_action_type",
                        TaskJsonCodec.toOrdinal(notificationPathAction.actionType));
                }
                out.putInt("notification_type",
                    TaskJsonCodec.toOrdinal(notificationPathAction.type));
            }

            // The query parameters from here on are read for every dashboard link that passed the
            // backend check, whatever the branch, and each is written only when present.
            String newsId = parsedUri.getQueryParameter("news_id");
            if (newsId != null) {
                out.putString("show_article_news_id", newsId);
            }

            String newsArticleId = parsedUri.getQueryParameter("news_entry_id");
            if (newsArticleId != null) {
                out.putString("tracking_id", newsArticleId);
                out.putString("news_article_id", newsArticleId);
                out.putString("show_article_article_id", newsArticleId);
            }

            String newsRequestId = parsedUri.getQueryParameter("request_id");
            if (newsRequestId != null) {
                out.putString("show_news_request_id", newsRequestId);
                out.putString("news_request_id", newsRequestId);
            }

            String category = parsedUri.getQueryParameter("category");
            if (category != null) {
                out.putString("news_category", category);
                out.putString("newsfeed_category", category);
            }

            // hot_topic_id is written after category, so when both are present news_category ends
            // up holding the hot topic id.
            String hotTopicId = parsedUri.getQueryParameter("hot_topic_id");
            if (hotTopicId != null) {
                out.putString("news_category", hotTopicId);
                out.putString("newsfeed_hot_topic", hotTopicId);
            }

            String recommendType = parsedUri.getQueryParameter("recommend_type");
            if (recommendType != null) {
                out.putString("newsfeed_recommend_type", recommendType);
            }

            String inflaFeedback = parsedUri.getQueryParameter("infra_feedback");
            if (inflaFeedback != null) {
                out.putString("newsfeed_infra_feedback", inflaFeedback);
            }

            String openType = parsedUri.getQueryParameter("open_type");
            if (openType != null) {
                out.putString("show_article_open_type", openType);
            }

            // original_url overwrites the show_article_final_url set by the hot search and podcast
            // branches. news_list_url below in turn overwrites its news_list_request_url.
            String originalUrl = parsedUri.getQueryParameter("original_url");
            if (originalUrl != null) {
                out.putString("show_article_final_url", originalUrl);
                out.putString("news_web_page_url", originalUrl);
                out.putString("news_list_request_url", originalUrl);
            }

            String transcodedUrl = parsedUri.getQueryParameter("transcoded_url");
            // The reader mode url is kept only on the NewsFeed backend.
            if (null != transcodedUrl && feedMode == FeedMode.NewsFeed) {
                out.putString("show_article_reader_mode_url", transcodedUrl);
            }

            String newsListUrl = parsedUri.getQueryParameter("news_list_url");
            if (newsListUrl != null) {
                out.putString("news_list_request_url", newsListUrl);
                out.putString("news_list_request_url", newsListUrl);
            }

            String newsDomain = parsedUri.getQueryParameter("source");
            if (newsDomain != null) {
                out.putString("news_domain", newsDomain);
                out.putString("show_article_source", newsDomain);
            }

            String timeStamp = parsedUri.getQueryParameter("timestamp");
            if (!TextUtils.isEmpty(timeStamp)) {
                try {
                    // A timestamp that does not parse as a long is skipped.
                    long timestampValue = Long.valueOf(timeStamp).longValue();
                    out.putLong("show_article_timestamp", timestampValue);
                } catch (NumberFormatException e) {

                }
            }

            String ruleId = parsedUri.getQueryParameter("rule_id");
            if (ruleId != null) {
                out.putString("rule_id", ruleId);
            }

            // Merging only now means an unrecognised backend returns earlier and leaves bundle
            // untouched.
            bundle.putAll(out);
        } else if (uri.startsWith("appboy://")) {
            int pos = "appboy://".length();
            String path = uri.substring(pos);

            String action = path;
            String param = "";
            int slash = action.indexOf('/');
            if (slash != -1) {
                param = action.substring(slash + 1);
                action = action.substring(0, slash);
            }

            NotificationAction oparmAction = null;
            switch (action) {
                case "newsfeed":
                case "newsfeed_subscribe": {
                    // Both names create a category action; only newsfeed_subscribe passes true.
                    oparmAction = new NewsCategoryAction(param,
                        "newsfeed_subscribe".equals(action));
                    break;
                }
                case "datasavings": {
                    // A data savings link carries an action only when it has no further path.
                    if (TextUtils.isEmpty(param)) {
                        oparmAction = new ShowUiAction(5);
                    }
                    break;
                }
                case "readermode": {
                    // Reader mode builds its action straight from the incoming bundle, so the raw
                    // keys are first moved to their show_article names. The hint scroll position
                    // is converted to an int, and its raw string is removed even when it does not
                    // parse. A constructor rejection leaves no action.
                    BundleUtils.renameKey(bundle, "back_dest", "show_article_back_dest");
                    BundleUtils.renameKey(bundle, "hint_text", "show_article_hint_text");
                    BundleUtils.renameKey(bundle, "backend", "show_news_backend");
                    BundleUtils.renameKey(bundle, "final_url", "show_article_final_url");
                    BundleUtils.renameKey(bundle, "reader_mode_url", "show_article_reader_mode_url");
                    BundleUtils.renameKey(bundle, "article_id", "show_article_article_id");
                    String hintScrollPos = bundle.getString("hint_scroll_pos");
                    if (hintScrollPos != null) {
                        try {
                            bundle.putInt("show_article_hint_scroll_pos", Integer.parseInt(hintScrollPos));
                        } catch (NumberFormatException ignored) {
                        } finally {
                            bundle.remove("hint_scroll_pos");
                        }
                    }
                    try {
                        oparmAction = new NewsArticleAction(App.appContext, bundle);
                    } catch (IllegalArgumentException ignored) {
                    }
                    break;
                }
                case "general_settings": {
                    oparmAction = new ShowUiAction(7);
                    break;
                }
                case "private_tab": {
                    oparmAction = new ShowUiAction(11);
                    break;
                }
                case "discover_settings": {
                    oparmAction = new ShowUiAction(9);
                    break;
                }
                // These destinations carry no action.
                case "syncmodule":
                case "history":
                case "bookmarks":
                case "saved_pages":
                case "speeddial":
                case "omnibar":
                case "main_menu":
                case "hub":
                case "nightmode_settings":
                case "discover_subscribe":
                case "discover": {
                    break;
                }
                case "push": {
                    // For push, the part after the first slash is opened as a url, while any
                    // unknown action opens the whole appboy uri.
                    oparmAction = createUrlAction(param);
                    break;
                }
                default:
                    oparmAction = createUrlAction(uri);
            }
            // When an action exists, its type ordinal and its extras are merged into bundle.
            // Otherwise bundle is unchanged, apart from any reader mode renaming.
            if (oparmAction != null) {
                bundle.putInt("notification_action_type", TaskJsonCodec.toOrdinal(oparmAction.getActionType()));
                bundle.putAll(oparmAction.getExtras());
            }
        } else {
            // A link with any other scheme becomes an open-url action, or nothing if OpenUrlAction
            // rejects it.
            NotificationAction action = createUrlAction(uri);
            if (action != null) {
                bundle.putInt("notification_action_type", TaskJsonCodec.toOrdinal(action.getActionType()));
                bundle.putAll(action.getExtras());
            }
        }
    }

    /**
     * True when any bit of flag is set in flags: flags 19 with flag 16 gives true, and with flag 8
     * gives false.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Reads the podcast JSON from the parsed push bundle and needs out to hold a non-empty article
     * id, title and icon url already. If any of these is empty, or the podcast text is missing,
     * nothing is written; the request id defaults to an empty string.
     */
    public static void putPodcastExtras(@NonNull Bundle gcm, @NonNull Bundle out) {
        String podcastString = gcm.getString("podcast");
        if (TextUtils.isEmpty(podcastString)) {
            return;
        }
        String articleId = out.getString("show_article_article_id");
        String title = out.getString("show_article_title");
        String imageUri = out.getString("news_icon_url");
        String requestId = out.getString("show_news_request_id", "");
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(imageUri)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(podcastString);
            Podcast podcast =
                    Podcast.fromJson(articleId, title, Collections.singletonList(imageUri), "",
                            requestId, null, obj, null, ApiSource.PUSH);
            out.putParcelable("show_podcast", podcast);
            int flags = getIntExtra("flags", 0, gcm);
            // Bits 1024 and 2048 of the same flags field control opening the detail view and auto
            // play.
            out.putBoolean("open_podcast_detail", hasFlag(flags, 1 << 10));
            out.putBoolean("auto_play_podcast", hasFlag(flags, 1 << 11));
        } catch (JSONException e) {
            // Invalid podcast JSON is reported and leaves out without any podcast keys.
            ErrorReporter.report(new LoggedException("Invalid push podcast: " + e.getMessage()), 1);
        }
    }

    /** The action of a push whose link is a plain url; null when it is not a safe link. */
    @Nullable
    private static NotificationAction createUrlAction(@NonNull String url) {
        try {
            return new OpenUrlAction(url);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
