package unnamed;

import android.content.Intent;

import com.opera.android.news.social.LoginActivity;

/**
 * The onboarding screen that invites the user to log in. Either choice ends the guide for good.
 */
public final class LoginGuideFragment extends OnboardingStepFragment {
    /** Hears that the guide is done and must not show again. */
    public interface Listener {
        void onLoginGuideSkipped();
    }

    public LoginGuideFragment() {
        super(R.string.onboarding_login_guide_title, R.string.onboarding_login_guide_message,
                R.string.onboarding_log_in, R.string.onboarding_skip);
    }

    @Override
    public void onAccept() {
        startActivity(new Intent(requireContext(), LoginActivity.class));
        onDecline();
    }

    @Override
    public void onDecline() {
        host(Listener.class).onLoginGuideSkipped();
        host(StartActivity.class).advanceOnboarding();
    }
}
