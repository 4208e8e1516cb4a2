/*
 * Callback whose action depends on the kind code given at construction, with the target cast to
 * match that code. Kind 0 tells a PromptFragment's hosting activity that the prompt closed. Kind 1
 * records an accept impression for a ConsentFragment and closes it. Any other kind stores the
 * result as a NavigationState's online URL.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.opera.android.App;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class ActionCallback2 implements Consumer2 {
    public final int kind;
    public final Object target;

    public ActionCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        Object target = this.target;

        switch (kind) {
        case 0:
            PromptFragment fragment = (PromptFragment) target;
            // Nothing happens while the fragment is already closing, or when its activity does not
            // implement PromptFragment.Host.
            if (!fragment.isClosing()) {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof PromptFragment.Host) {
                    ((PromptFragment.Host) activity).onPromptClosed();
                }
            }
            break;
        case 1:
            ConsentFragment self = (ConsentFragment) target;

            NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
            String action = ConsentFragment.buildAction(null, "accept");
            // The impression is queued before the sheet is closed and the closing is reported.
            newsFeed.feedTracker.enqueueImpression(new FeedbackTracker.OriginExtraEvent(58, null, action), true);

            self.closeSheet();
            self.notifyClosed();
            break;
        default:
            WebViewTab.NavigationState state = (WebViewTab.NavigationState) target;
            // Only this branch reads result, so it must be a String or null, or the cast throws
            // ClassCastException.
            state.onlineUrl = (String) result;
            break;
        }
    }
}
