package unnamed;

import com.opera.android.App;

/**
 * The onboarding screen that offers to find the user's city for local news. It shows once: the choice
 * is stored as whether the city is located automatically.
 */
public final class LocateCityFragment extends OnboardingStepFragment {
    /** Hears that this step is over. */
    public interface Listener {
        void onStepComplete();
    }

    public LocateCityFragment() {
        super(R.string.onboarding_locate_city_title, R.string.onboarding_locate_city_message,
                R.string.onboarding_allow, R.string.onboarding_skip);
    }

    @Override
    public void onAccept() {
        finishStep(true);
    }

    @Override
    public void onDecline() {
        finishStep(false);
    }

    private void finishStep(boolean autoLocate) {
        PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.LOCAL_NEWS).new MmkvEditor();
        editor.putBoolean("key_enable_auto_locate", autoLocate);
        editor.putBoolean("key_locate_city_page_shown", true);
        editor.commitChanges(true);
        host(Listener.class).onStepComplete();
    }
}
