package unnamed;

import com.opera.android.EventDispatcher2;

import com.opera.android.BaseFragment;

import android.view.View;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.HashSet;

/**
 * One listener serves several screens. kind picks the action and decides what type target must be,
 * because each case casts target without checking it.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 1 is the consent onboarding skip, 5 a navigation event, 7 the own-profile link and 8
        // the "more" card of a publisher slide.
        switch (kind) {
            case 1:
                OnboardingConsentFragment consentFragment = (OnboardingConsentFragment) target;
                NewsFeedBackend feed = App.appState().getNewsFeedBackend();
                feed.feedbackTracker.sendDownloadResult(NewsUiElement.CONSENT_ONBOARDING_INTRO, "skip", false);
                consentFragment.finishOnboarding();
                return;

            case 5:
                HashSet tags = InjectableFragment.registeredKeys;
                EventDispatcher2.send(new NavigationEvent());
                return;

            case 7:
                ProfileFragment profile = (ProfileFragment) target;
                // The user's profile opens only when the fragment is active, logged in and has a
                // loaded user. Otherwise the click is ignored.
                if (profile.isActive()) {
                    if (profile.accountManager.isLoggedIn()) {
                        UserInfo user = profile.currentUser;
                        if (user != null) {
                            EventDispatcher2.send(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, 1), true));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case 8:
                FeedItem2 item = ((EmptyItemHolder) target).getItem();
                // The holder may have no item bound. Then the click is ignored.
                if (item != null) {
                    PublisherSlideItem slideItem = (PublisherSlideItem) item;
                    slideItem.clickHandler.onMoreClicked(slideItem.publisher, "publisher_slide_more_card");
                    return;
                }
                return;
        }
    }
}
