package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.browser.Browser;

/** What a tap on an operating activity item (a banner, a card) does. */
public final class NewsItemActions {
    private NewsItemActions() {
    }

    /**
     * The tap is reported (event 51, with the item's type as its display style) and the item's
     * link, when it has one, is opened.
     */
    public static void open(@NonNull NewsItem2 item) {
        App.appState().getNewsFeedBackend().feedTracker.enqueueImpression(
                new FeedbackTracker.SimpleActivityEvent(51, new ActivityInfo(item.id, item.type)), false);
        if (!TextUtils.isEmpty(item.actionUrl)) {
            ExternalUrlOpener.openConfiguredUrl(item.actionUrl, item.id, Browser.UrlOrigin.CommercialActivity);
        }
    }
}
