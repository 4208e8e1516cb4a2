package unnamed;

/**
 * The screen that asks the user to accept the terms and conditions before onboarding goes on.
 */
public class TermsFragment extends OnboardingStepFragment {
    /** Hears that the user accepted the terms. */
    public interface Listener {
        void onTermsAccepted();
    }

    public TermsFragment() {
        super(R.string.onboarding_terms_title, R.string.onboarding_terms_message, R.string.onboarding_accept, 0);
    }

    @Override
    public void onAccept() {
        host(Listener.class).onTermsAccepted();
        host(StartActivity.class).advanceOnboarding();
    }
}
