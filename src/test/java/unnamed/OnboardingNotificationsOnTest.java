package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.opera.android.NewsMainActivity;
import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J02, J48: where notifications are on already, onboarding leaves out the notification step its feed config turns on. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingNotificationsOnTest {
	@Before
	public void setUp() throws Exception {
		OnboardingSetup.freshInstall("{\"enable_onboarding_notification_permission_fragment\":true}");
		shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
				.setNotificationsEnabled(true);
	}

	@After
	public void tearDown() throws Exception {
		OnboardingSetup.stop();
	}

	@Test
	public void notificationsOnLeaveOutTheNotificationStep() throws Exception {
		try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
			for (int i = 0; i < 20 && !controller.get().isFinishing(); i++) {
				OnboardingSetup.idle();
			}
			assertTrue(controller.get().isFinishing());
			assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
		}
	}
}
