package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startup.NewsStartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Onboarding's region step where no language grid is offered: the country the user taps in the list is the news edition. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rNG")
public class OnboardingCountryListTest {
    @After
    public void tearDown() throws Exception {
        OnboardingSetup.stop();
    }

    @Test
    public void theCountryPickedInTheListIsTheNewsEdition() throws Exception {
        OnboardingSetup.freshInstall("{}");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ng");
        try (ActivityController<NewsStartActivity> controller = OnboardingSetup.launch()) {
            RecommendationLanguageChoiceFragment step =
                    OnboardingSetup.waitForStep(controller, RecommendationLanguageChoiceFragment.class);
            RecyclerView list = step.requireView().findViewById(ViewIds.choice_container);
            View row = list.getChildAt(list.getChildCount() - 1);
            assertNotEquals(row.getTag(), AppSettings.getSettings().getLocale());
            row.performClick();
            assertEquals(row.getTag(), AppSettings.getSettings().getLocale());
            // The pick ends the step once the edition's feed data is in.
            for (int i = 0; i < 80 && !controller.get().isFinishing(); i++) {
                OnboardingSetup.idle();
            }
            assertTrue(controller.get().isFinishing());
        }
    }
}
