package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.opera.android.NewsMainActivity;
import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A fresh install's onboarding, from the launcher through the steps its news server's feed config turns on, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{\"enable_onboarding_notification_permission_fragment\":true}");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void freshInstallGoesThroughOnboardingToTheMainScreen() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            // The install screen accepted the licence and started onboarding anew (OnboardingSetup.launch); with the feed
            // config in, the notification step comes. The user skips it.
            EnableNotificationFragment notifications = OnboardingSetup.waitForStep(controller, EnableNotificationFragment.class);
            notifications.requireView().findViewById(ViewIds.skip_button).performClick();
            OnboardingSetup.idle();
            assertTrue(controller.get().isFinishing());
            Intent main = OnboardingSetup.started(NewsMainActivity.class);
            assertTrue(main.getBooleanExtra("extra_launched_from_start_activity", false));
            assertTrue(AppSettings.getSettings().getBoolean("eula_accepted"));
        }
        // The next start from the launcher goes straight to the main screen.
        try (ActivityController<NewsStartActivity> again = OnboardingSetup.launch()) {
            assertTrue(again.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
            assertFalse(EnableNotificationFragment.shouldShowPrompt());
        }
    }
}
