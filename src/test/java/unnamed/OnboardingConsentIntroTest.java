package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.opera.android.NewsMainActivity;
import com.opera.android.consent.ConsentManager;
import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consent step's intro page: the consent form waits for its OK; skipping the intro ends onboarding with consent still to ask. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingConsentIntroTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{\"enable_cmp_consent_onboarding\":true,\"enable_cmp_consent_onboarding_intro_page\":true}");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void skippingTheIntroEndsOnboardingWithoutTheForm() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            OnboardingConsentFragment step = OnboardingSetup.waitForStep(controller, OnboardingConsentFragment.class);
            assertNull(ShadowDialog.getLatestDialog());
            step.requireView().findViewById(ViewIds.skip_button).performClick();
            OnboardingSetup.idle();
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(ConsentManager.cmpPrefs.getBoolean("consent_form_onboarding_shown", false));
            assertTrue(PolicyHolder.getSharedInstance().shouldCollectConsent());
            assertTrue(controller.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
        }
    }
}
