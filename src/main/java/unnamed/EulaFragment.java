package unnamed;

/**
 * The first-run screen that asks the user to accept the end user license agreement.
 */
public final class EulaFragment extends OnboardingStepFragment {
    /** Hears whether the user accepted the agreement or turned it down. */
    public interface Listener {
        void onEulaDismissed(boolean accepted);
    }

    public EulaFragment() {
        super(R.string.onboarding_eula_title, R.string.onboarding_eula_message, R.string.onboarding_accept,
                R.string.onboarding_decline);
    }

    @Override
    public void onAccept() {
        host(Listener.class).onEulaDismissed(true);
    }

    @Override
    public void onDecline() {
        host(Listener.class).onEulaDismissed(false);
    }
}
