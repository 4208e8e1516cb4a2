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

/** With the feed config's interest step on, a new user is offered the interest tags once; skipped, onboarding ends. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingInterestsTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{\"select_interests_for_new_user_v2\":true,\"show_interest_skip\":true}");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void theInterestStepShowsOnceAndCanBeSkipped() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            StartupInterestTagsFragment step = OnboardingSetup.waitForStep(controller, StartupInterestTagsFragment.class);
            step.requireView().findViewById(ViewIds.skip_button).performClick();
            OnboardingSetup.idle();
            assertTrue(controller.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
        }
        try (ActivityController<NewsStartActivity> again = OnboardingSetup.launch()) {
            assertTrue(again.get().isFinishing());
        }
    }
}
