/*
 * Shows the consent onboarding screen and tells the hosting activity when onboarding ends, at most
 * once per fragment instance. When the intro flag is on, the view shows an intro page, logs an
 * intro event and waits for the OK button before running the consent-accept callback. When the
 * flag is off, it shows an icon and runs that callback at once for the onboarding placement. A
 * back press sends a "back" result for the intro element and then ends onboarding.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BackHandlerRegistry;
import com.opera.android.consent.ConsentManager;
import com.opera.android.news.newsfeed.FeedConfig;

public class OnboardingConsentFragment extends BaseStartupFragment implements BackHandlerRegistry.BackHandler {
    public boolean introShown;

    public interface OnboardingHost {
        void onOnboardingFinished();
    }

    public OnboardingConsentFragment() {
        super(AppNews.Page.CMP_CONSENT);
    }

    /**
     * The hosting activity must implement OnboardingHost, or the cast throws ClassCastException.
     */
    public final void finishOnboarding() {
        if (this.introShown) {
            return;
        }
        // The flag is set before the host is called, so a re-entrant call from
        // onOnboardingFinished returns early instead of notifying twice.
        this.introShown = true;
        ((OnboardingHost) requireActivity()).onOnboardingFinished();
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        AppNews.newsFeed().feedTracker.sendDownloadResult(NewsUiElement.CONSENT_ONBOARDING_INTRO, "back", false);
        finishOnboarding();
        return true;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.cmp_consent_onboarding_fragment, viewGroup, false);
        View skipButton = root.findViewById(R.id.skip_button);
        skipButton.setOnClickListener(wrapListener(new MultiActionClickListener(this, 1)));
        ConsentAcceptCallback consentAcceptCallback = new ConsentAcceptCallback(this, skipButton, root);
        // Flag on means consent waits for a throttled OK tap. Flag off means consent is accepted
        // during view creation with no user action.
        if (FeedConfig.FeedConfigFlag.ENABLE_CMP_CONSENT_ONBOARDING_INTRO_PAGE.isEnabled(FeedConfig.PREFS)) {
            root.findViewById(R.id.consent_intro).setVisibility(View.VISIBLE);
            AppNews.newsFeed().sendEvent(NewsUiElement.CONSENT_ONBOARDING_INTRO);
            root.findViewById(R.id.ok_button).setOnClickListener(ThrottledClickListener.of(new ConsentConsumer(consentAcceptCallback, 0)));
        } else {
            root.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            consentAcceptCallback.accept(ConsentManager.Placement.ONBOARDING);
        }
        return root;
    }
}
