package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.opera.android.App;
import com.opera.android.NewsMainActivity;
import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Onboarding asks for the notification permission while the city screen is up; the user grants it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingNotificationTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{\"enable_startup_local_news_select_city\":true,"
                + "\"enable_onboarding_notification_permission_fragment\":true}");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void notificationPermissionIsAskedAtTheCityStepAndGranted() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            LocalNewsCitySelectFragment city = OnboardingSetup.waitForStep(controller, LocalNewsCitySelectFragment.class);
            OnboardingSetup.idle();
            ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
            assertNotNull(request);
            assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
            // The user allows notifications in the system's dialog.
            Context app = RuntimeEnvironment.getApplication();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
            controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED});
            OnboardingSetup.idle();
            assertEquals(1, App.featureFlags().permissionPrefs.getInt(Manifest.permission.POST_NOTIFICATIONS, 0));
            // With notifications on, no notification step follows the city screen, which the user skips.
            city.requireView().findViewById(ViewIds.skip_button).performClick();
            OnboardingSetup.idle();
            assertTrue(controller.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
        }
    }
}
