/*
 * Posts new-message hints, and posts none of them while the splash view is visible. The
 * message-tabs hint depends only on social being enabled. The clip-button and message-button hints
 * also need canShowHints. The clip-button hint further needs a message count with clip enabled,
 * and the message-button hint needs a feed tab whose visible sections include messages.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.opera.android.MainActivity;
import com.opera.android.NotificationCountCallback;
import com.opera.android.custom_views.SplashView;
import com.opera.android.hints.HintManager;

public final class NewMessageHintRunnable implements Runnable {
    public final NotificationCountCallback host;
    public final FeedHost holder;
    public final MessageCount clipboard;
    public final Bundle bundle;

    public NewMessageHintRunnable(
            NotificationCountCallback host,
            FeedHost holder,
            Bundle bundle,
            MessageCount clipboard) {

        this.host = host;
        this.holder = holder;
        this.bundle = bundle;
        this.clipboard = clipboard;
    }

    @Override
    public void run() {
        MainActivity.HintHandler hintHandler = host.hintHandler;
        // A missing splash view counts as not visible.
        View view = (SplashView) hintHandler.activity.findViewById(R.id.splash_ui);
        if (view != null && view.getVisibility() == View.VISIBLE){
            return;
        }

        // Posted before the canShowHints check, so it does not depend on it.
        if (FeedHost.isSocialEnabled(holder.feedConfig)) {
            NotificationCountCallback.postHint(bundle, HintManager.HintType.MESSAGE_TABS_NEW_MESSAGE);
        }

        MainActivity activity = hintHandler.activity;
        if (!activity.canShowHints(false)){
            return;
        }

        // Stays null without a news feed page, which suppresses only the message-button hint.
        FeedTab2 feedTab = null;
        NewsFeedPage page = activity.newsFeedPage;
        if (page != null) {
            feedTab = page.feedController;
        }

        // Posts when clipboard is non-null and clip is enabled.
        if (!(clipboard == null
            || !FeedHost.isClipEnabled(holder.feedConfig))) {
            NotificationCountCallback.postHint(bundle, HintManager.HintType.CLIP_BUTTON_NEW_MESSAGE);
        }

        if (!(feedTab == null
            || !feedTab.tabs.visible.contains(FeedTab.Section.MESSAGES))) {
            NotificationCountCallback.postHint(bundle, HintManager.HintType.MESSAGE_BUTTON_NEW_MESSAGE);
        }
    }
}
