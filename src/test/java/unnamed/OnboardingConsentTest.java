package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.opera.android.NewsMainActivity;
import com.opera.android.consent.ConsentManager;
import com.opera.android.startup.NewsStartActivity;
import com.usercentrics.sdk.UsercentricsServiceConsent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The consent step of onboarding shows the consent form; the user's answer is kept and onboarding goes on. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingConsentTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{\"enable_cmp_consent_onboarding\":true}");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    /** Taps the consent form's button with that label. */
    private static void answer(String label) {
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                child.performClick();
                OnboardingSetup.idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void acceptedConsentIsKeptAndOnboardingEnds() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            OnboardingSetup.waitForStep(controller, OnboardingConsentFragment.class);
            answer("Accept all");
            // The app holds the consents the form returned and no longer asks for consent.
            assertFalse(PolicyHolder.getSharedInstance().shouldCollectConsent());
            List<UsercentricsServiceConsent> consents = ConsentManager.getInstance().services.get();
            assertEquals(1, consents.size());
            assertTrue(consents.get(0).getStatus());
            assertTrue(ConsentManager.cmpPrefs.getBoolean("consent_form_ever_accepted", false));
            assertTrue(controller.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
        }
        // The consent step shows once.
        try (ActivityController<NewsStartActivity> again = OnboardingSetup.launch()) {
            assertTrue(again.get().isFinishing());
        }
    }
}
