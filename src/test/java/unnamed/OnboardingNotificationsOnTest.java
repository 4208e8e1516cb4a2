package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;

import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Where notifications are already allowed, onboarding asks for no permission (a class of its own: onboarding runs once a process). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingNotificationsOnTest {
    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void withNotificationsAlreadyOnNothingIsAsked() throws Exception {
        OnboardingSetup.freshInstall("{\"enable_startup_local_news_select_city\":true,"
                + "\"enable_onboarding_notification_permission_fragment\":true}");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            LocalNewsCitySelectFragment city = OnboardingSetup.waitForStep(controller, LocalNewsCitySelectFragment.class);
            OnboardingSetup.idle();
            assertNull(shadowOf(controller.get()).getLastRequestedPermission());
            // No notification step follows the city screen.
            city.requireView().findViewById(ViewIds.skip_button).performClick();
            OnboardingSetup.idle();
            assertTrue(controller.get().isFinishing());
        }
    }
}
