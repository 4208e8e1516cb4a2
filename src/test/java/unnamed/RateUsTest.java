package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.opera.android.FacebookTestSetup;
import com.opera.android.NewsMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rate the app: the Me page's rate row opens this app's page in the store. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
    }

    /** The Me tab, tapped as the user does; its page's rate row. */
    private static View rateRow(NewsMainActivity activity) {
        activity.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("PROFILE").requireView().findViewById(ViewIds.settings_rate_us);
    }

    @Test
    public void rateRowOpensThisAppsStorePage() throws Exception {
        // The Play Store app, which opens market links.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addDataScheme("market");
        links.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, links);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            rateRow(activity).performClick();
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("com.android.vending", market.getPackage());
            Uri page = market.getData();
            assertEquals("market://details", page.getScheme() + "://" + page.getAuthority());
            assertEquals(activity.getPackageName(), page.getQueryParameter("id"));
            assertEquals("profile_rate_us", page.getQueryParameter("referrer"));
        }
    }

    @Test
    public void rateRowIsHiddenWithoutAStore() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            assertEquals(View.GONE, rateRow(controller.get()).getVisibility());
        }
    }
}
