package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.NewsMainActivity;
import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Onboarding's language step: a new user on an Indian English phone picks the news language first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rIN")
public class OnboardingLanguageTest {
    @Before
    public void setUp() throws Exception {
        OnboardingSetup.freshInstall("{}");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
    }

    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void theLanguagePickedIsTheNewsEditionAndOnboardingGoesOn() throws Exception {
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            RecommendationLanguageChoiceFragment step =
                    OnboardingSetup.waitForStep(controller, RecommendationLanguageChoiceFragment.class);
            RecyclerView grid = step.requireView().findViewById(ViewIds.choice_grid_container);
            View hindi = null;
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(ViewIds.local_language_name);
                hindi = "हिन्दी".contentEquals(name.getText()) ? grid.getChildAt(i) : hindi;
            }
            hindi.performClick();
            assertEquals(new AuthorizedDomainsConfig("in", "hi"), AppSettings.getSettings().getLocale());
            // The step ends once the new edition's feed data is in, at the latest after its wait of 30 s.
            for (int i = 0; i < 40 && !controller.get().isFinishing(); i++) {
                OnboardingSetup.idle();
                OnboardingSetup.idle();
            }
            assertTrue(controller.get().isFinishing());
            assertNotNull(OnboardingSetup.started(NewsMainActivity.class));
        }
    }
}
