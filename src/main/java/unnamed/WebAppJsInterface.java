/*
 * JavaScript bridge for a WebView page. Each exposed method first checks that the last URL
 * reported through marker is authorized by NewsFeedStore, and returns early or with a default when
 * it is not. Commands are posted to the main thread through ThreadUtils or sent through
 * EventDispatcher2. Queries run on the main thread and return its answer, with false, null or an
 * empty string as the fallback. sessionToken is the state shared between the page-facing marker
 * and the bridge methods.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.webview.SecureJsInterface;
import com.opera.android.news.newsfeed.ShowSearchCityDialogEvent;
import com.opera.android.notifications.EnableSystemNotificationPrompt;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.notifications.PromptResult;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebAppJsInterface extends SecureJsInterface {
    @NonNull
    public final Marker marker = new Marker() {
    };

    @Nullable
    public volatile String sessionToken;

    @Nullable
    public final SocialJsInterface listener;

    /** The page side of the bridge: the hosting page reports each URL it loads, which is the session token. */
    public class Marker {
        public final WebAppJsInterface owner = WebAppJsInterface.this;

        public void setCurrentUrl(@Nullable String url) {
            sessionToken = url;
        }
    }

    public WebAppJsInterface(@Nullable SocialJsInterface listener) {
        this.listener = listener;
    }

    public final boolean isSessionValid() {
        // A null token, before any URL has been reported, is passed straight to isAuthorizedUrl,
        // which decides the outcome.
        return NewsFeedStore.isAuthorizedUrl(sessionToken);
    }

    @JavascriptInterface
    public void setFreeBrowsingConfig(@NonNull String entryText, @NonNull String currencyUnit, @Nullable String channelChoiceItem) {
        if (!isSessionValid()) return;

        // Bridge calls do not arrive on the main thread, so the work is posted there and this
        // method returns at once.
        ThreadUtils.postToMainThread(new SetFreeBrowsingConfigTask(entryText, currencyUnit, channelChoiceItem));
    }

    @JavascriptInterface
    public void enableTaskCompletedReminder(boolean enabled) {
        if (!isSessionValid()) return;

        ThreadUtils.postToMainThread(new TaskCompletedReminderEvent(enabled));
    }

    @JavascriptInterface
    public void enableDailyCheckInReminder(boolean enabled) {
        if (!isSessionValid()) return;

        ThreadUtils.postToMainThread(new DailyCheckInReminderEvent(enabled));
    }

    @JavascriptInterface
    public void onCheckedIn() {
        if (!isSessionValid()) return;
        ThreadUtils.postToMainThread(new CheckedInEvent());
    }

    @JavascriptInterface
    public void shakeWinLogin(@Nullable String name, @NonNull String id) {
        if (!isSessionValid()) return;

        // shakeWinLogin and login share ShakeWinLoginTask, told apart only by the last argument: 0
        // here and 1 in login.
        ThreadUtils.postToMainThread(new ShakeWinLoginTask(this, name, id, 0));
    }

    @JavascriptInterface
    public void login(@Nullable String source, @NonNull String id) {
        if (!isSessionValid()) return;

        ThreadUtils.postToMainThread(new ShakeWinLoginTask(this, source, id, 1));
    }

    @JavascriptInterface
    public boolean isLogin() {
        if (!isSessionValid()) return false;

        try {
            // Any exception from the main-thread query, including a null result failing to unbox,
            // is reported to the page as not logged in.
            Boolean isLoggedIn = ThreadUtils.callOnMainThread(new IsLoginQuery());

            return isLoggedIn.booleanValue();
        } catch (Exception ignored) {
        }

        return false;
    }

    @JavascriptInterface
    public boolean isSystemPushSettingsEnabled() {
        if (!isSessionValid()) return false;

        AtomicBoolean notificationPopDisabled = NotificationHelper.idleHandlerInstalled;
        Iterable<NotificationChannelManager.ChannelType> coreChannels = NotificationChannelManager.getCoreChannels();

        // No core channels means false, as does a list where every channel is disabled.
        if (coreChannels == null) return false;

        // Enabled as soon as any core channel has notifications enabled.
        for (NotificationChannelManager.ChannelType ct : coreChannels) {
            if (NotificationHelper.isChannelNotificationEnabled(ct)) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    @JavascriptInterface
    public String getSubscribedCityJson() {
        if (!isSessionValid()) return "";

        // An empty string is the fallback passed to callOnMainThreadOrDefault, matching the
        // invalid-session return.
        return ThreadUtils.callOnMainThreadOrDefault(new SubscribedCityQuery(), "");
    }

    @JavascriptInterface
    public void subscribeCity(@NonNull String cityJson) {
        if (!isSessionValid()) return;

        // Empty input and JSON that fails to parse are both dropped silently, so the page gets no
        // signal that nothing was subscribed.
        if (TextUtils.isEmpty(cityJson)) return;

        try {
            final CityInfo city = CityInfo.fromJson(new JSONObject(cityJson), 4);

            ThreadUtils.postToMainThread(
                    new DispatchRunnable10(city, 2));
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public void gotoSquad() {
        if (!isSessionValid()) return;

        // Navigation events are sent from the bridge thread itself through EventDispatcher2.send;
        // only gotoSquad also schedules a follow-up task on the main thread with a delay of 300L.
        EventDispatcher2.send(new NavigateToTabEvent(FeedTab.Tab.SQUAD));
        ThreadUtils.postToMainThreadDelayed(new DelayedRunnable(this, 6), 300L);
    }

    @JavascriptInterface
    public void gotoForYou() {
        if (!isSessionValid()) return;

        EventDispatcher2.send(new NavigateToTabEvent(FeedTab.Tab.MAIN));
    }

    @JavascriptInterface
    public void gotoFootball() {
        if (!isSessionValid()) return;

        EventDispatcher2.send(new NavigateToTabEvent(FeedTab.Tab.FOOTBALL));
    }

    @JavascriptInterface
    public void gotoVideos() {
        if (!isSessionValid()) return;

        EventDispatcher2.send(new NavigateToTabEvent(FeedTab.Tab.SOCIAL_VIDEOS));
    }

    @JavascriptInterface
    public void gotoClips() {
        if (!isSessionValid()) return;

        EventDispatcher2.send(new NavigateToTabEvent(FeedTab.Tab.CLIP_SHORTS));
    }

    @JavascriptInterface
    public void showSearchCityDialog() {
        if (!isSessionValid()) return;

        // Unlike the goto methods, this uses EventDispatcher2.post rather than send.
        EventDispatcher2.post(new ShowSearchCityDialogEvent());
    }

    @Nullable
    @JavascriptInterface
    public String getBasicInfo() {
        if (!isSessionValid()) return null;

        try {
            String result = ThreadUtils.callOnMainThread(new BasicInfoQuery());

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public void share(@Nullable String imagePath) {
        // The empty-path check runs before the session check; either one failing skips the share.
        if (TextUtils.isEmpty(imagePath)) return;

        if (!isSessionValid()) return;

        ThreadUtils.postToMainThread(new TaskRunnable7(imagePath, 3));
    }

    @JavascriptInterface
    public void openSystemPushSettings() {
        if (!isSessionValid()) return;

        ThreadUtils.postToMainThread(new DispatchRunnable6(this, 1));
    }

    @JavascriptInterface
    public void openAppPushSettingsDialog() {
        if (!isSessionValid()) return;

        // The page cannot choose the prompt: it is always a NORMAL prompt with the flag set to
        // true.
        EventDispatcher2.post(new PromptResult(EnableSystemNotificationPrompt.PromptKind.NORMAL, true));
    }

    @JavascriptInterface
    @Nullable
    public String getFreeBrowsingUserInfo() {
        if (!isSessionValid()) return null;

        // Null is the fallback here, matching the value for an invalid session.
        return ThreadUtils.callOnMainThreadOrDefault(new FreeBrowsingUserInfoQuery(), null);
    }
}
