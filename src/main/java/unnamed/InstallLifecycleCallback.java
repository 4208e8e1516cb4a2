package unnamed;

import androidx.annotation.NonNull;

/**
 * The install page's watchdog: when installing has neither finished nor failed within the page's
 * timeout, the failure screen with its retry is shown.
 */
public final class InstallLifecycleCallback implements FragmentLifecycleHelper.Callback {
    @NonNull
    public final StartupInstallFragment fragment;

    public InstallLifecycleCallback(@NonNull StartupInstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public long getDelayMillis() {
        return StartupInstallFragment.Companion.getTIMEOUT_MILLIS();
    }

    @Override
    public void run() {
        if (fragment.isGone() || fragment.getStartButtonShown() || fragment.getFailureShown()
                || fragment.getViews() == null) {
            return;
        }
        fragment.showFailure(false);
    }
}
