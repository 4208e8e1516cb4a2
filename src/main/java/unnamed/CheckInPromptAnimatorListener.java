/*
 * Finishes the check-in prompt animation of a FeedsFragment. When the animation ends, it shows or
 * hides checkInPrompt according to showPrompt and clears the fragment's animator reference. Only
 * when showing, it also sends a prompt event to the news feed backend.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.opera.android.App;
import com.opera.android.newsfeedpage.feeds.FeedsFragment;

public final class CheckInPromptAnimatorListener extends AnimatorListenerAdapter {

    public final FeedsFragment feed;
    public final boolean showPrompt;

    public CheckInPromptAnimatorListener(FeedsFragment feed, boolean showPrompt) {
        this.feed = feed;
        this.showPrompt = showPrompt;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        final FeedsFragment feed = this.feed;
        final boolean showPrompt = this.showPrompt;
        // GONE rather than INVISIBLE, so a hidden prompt takes no layout space.
        feed.checkInPrompt.setVisibility(showPrompt ? View.VISIBLE : View.GONE);
        feed.animator = null;
        if (showPrompt) {
            App.appState().getNewsFeedBackend()
                    .sendEvent(NewsUiElement.AWARDS_PAGE_CHECK_IN_PROMPT);
        }
    }
}
