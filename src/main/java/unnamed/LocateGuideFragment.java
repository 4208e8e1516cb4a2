package unnamed;

import android.Manifest;

import com.opera.android.App;

/**
 * The onboarding screen that asks for location access for local news. It shows once: whatever the
 * user chooses, the stored flag keeps it from showing again.
 */
public final class LocateGuideFragment extends OnboardingStepFragment {
    /** Hears that this step is over. */
    public interface Listener {
        void onNextStep();
    }

    public LocateGuideFragment() {
        super(R.string.onboarding_locate_guide_title, R.string.onboarding_locate_guide_message,
                R.string.onboarding_allow, R.string.onboarding_skip);
    }

    @Override
    public void onAccept() {
        App.featureFlags().requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                (result, requestCode) -> finishStep(), 0);
    }

    @Override
    public void onDecline() {
        finishStep();
    }

    private void finishStep() {
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.LOCAL_NEWS).new MmkvEditor();
        editor.putBoolean("need_show_locate_guide_fragment", true);
        editor.commitChanges(true);
        if (isAdded()) {
            host(Listener.class).onNextStep();
        }
    }
}
