package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.opera.android.NewsMainActivity;
import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Where social is on, a fresh install is invited to log in once; skipped, onboarding ends. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingLoginGuideTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{\"enable_startup_login_guide\":true,\"enable_social\":true}");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void theLoginGuideShowsOnceAndCanBeSkipped() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            LoginGuideFragment step = OnboardingSetup.waitForStep(controller, LoginGuideFragment.class);
            step.requireView().findViewById(R.id.onboarding_decline).performClick();
            OnboardingSetup.idle();
            assertTrue(controller.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
        }
        try (ActivityController<NewsStartActivity> again = OnboardingSetup.launch()) {
            assertTrue(again.get().isFinishing());
        }
    }
}
