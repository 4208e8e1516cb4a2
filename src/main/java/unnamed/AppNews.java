package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/** The pages of the startup flow, and the news feed they report to. */
public final class AppNews {

    /** Each startup page, in the order StartActivity can show them. */
    public enum Page {
        INSTALL(NewsUiElement.STARTUP_INSTALL_FRAGMENT),
        UPGRADE(null),
        RECOMMENDATION_REGION(null),
        AD_BLOCK(null),
        CMP_CONSENT(NewsUiElement.CONSENT_ONBOARDING_INTRO),
        SELECT_INTEREST(null),
        SELECT_CITY(null),
        NOTIFICATION_PERMISSION(null);

        /** The element the page is reported under, null for a page that is not reported. */
        @Nullable
        public final NewsUiElement screen;

        Page(@Nullable NewsUiElement screen) {
            this.screen = screen;
        }
    }

    private AppNews() {
    }

    @NonNull
    public static NewsFeedBackend newsFeed() {
        return App.appState().getNewsFeedBackend();
    }
}
