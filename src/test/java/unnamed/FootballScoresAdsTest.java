package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.waitFor;
import static com.opera.android.TestViews.waitForText;

import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;
import com.opera.android.ads.AdsConfigManager;
import com.opera.android.apexfootball.views.AdRecyclerView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The football scores page's ad slot. The ad config's Football-Scores schedule places an ad after today's first
 * followed match; the slot asks the ads facade, whose pid config names an AdMob unit, and the AdMob stand-in's no-fill
 * leaves the page showing its scores.
 */
@RunWith(RobolectricTestRunner.class)
public class FootballScoresAdsTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The load that the AdMob SDK (stand-in) is working on for the unit, or null. */
    private static AdAdapterBase.AdLoadRequest admobLoad(String unit) {
        for (AdAdapterBase.AdLoadRequest request : AdAdapterBase.AdLoadRequest.active) {
            if (request.matches(AdNetwork.ADMOB, AdFormat.NATIVE, unit)) return request;
        }
        return null;
    }

    @Test
    public void theScoresPagesAdSlotAsksTheAdsFacadeAndTheScoresStayOnNoFill() throws Exception {
        FacebookTestSetup.start();
        LocalHttps.keptNews(server, "us", "user-1");
        com.opera.android.NewsRestart.dropNewsFacade();
        // Two followed matches today.
        long midnight = MainTabsTest.midnight();
        com.opera.android.apexfootball.db.FootballDatabase database = MainTabsTest.footballUser();
        MainTabsTest.followMatch(database, 1, "Lions", "Tigers", midnight + 20 * 3600);
        MainTabsTest.followMatch(database, 2, "Bears", "Wolves", midnight + 10 * 3600);
        database.close();
        // The stored ad config (the ad server's address is not in the code): a slot after the first match, whose pid
        // config names one AdMob native unit.
        String scoresAds = Base64.encodeToString("{\"fixed\":[{\"position\":1,\"pid\":\"scores-1\"}]}".getBytes(), Base64.NO_WRAP);
        AdsConfigManager.getAdsPreferences().edit()
                .putString("controller_config_data", "{\"ret\":\"ok\",\"dat\":[{\"name\":\"Football-Scores\",\"data\":\"" + scoresAds + "\"}]}")
                .putString("pid_config_data:scores-1", "{\"ret\":\"ok\",\"dat\":{\"accessID\":\"a1\",\"concurrent\":false,\"fetchIntervalSeconds\":3600,"
                        + "\"deliveries\":[{\"type\":\"sdk\",\"id\":\"d1\",\"sdkSource\":\"admob\",\"format\":\"native\",\"sdkPlcKey\":\"admob-scores-1\"}]}}")
                .putLong("pid_config_ts:scores-1", System.currentTimeMillis()).commit();
        // Robolectric's device counts as low-end, where ads are off while the setting restricts them.
        AppSettings.getSettings().setInt("ads_restricted", 0);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            controller.get().newsFeedPage.feedController.tabs.items.get(FeedTab.Section.FOOTBALL).cover.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = (RecyclerView) waitForText(controller.get().findViewById(android.R.id.content), "Bears - Wolves").getParent();
            // The slot stands after the first match, and asks the AdMob SDK for its unit.
            assertTrue(waitFor(9, () -> list.getChildCount() == 3 && admobLoad("admob-scores-1") != null));
            assertTrue(list.getChildAt(1) instanceof AdRecyclerView);
            AdAdapterBase.AdLoadRequest load = admobLoad("admob-scores-1");
            // The SDK answers "no fill": the slot shows no ad, and the scores stay.
            assertTrue(waitFor(9, () -> load.handled));
            assertEquals(0, ((AdRecyclerView) list.getChildAt(1)).getChildCount());
            assertEquals("Bears - Wolves", ((TextView) list.getChildAt(0)).getText().toString());
            assertEquals("Lions - Tigers", ((TextView) list.getChildAt(2)).getText().toString());
            assertNotNull(((AdRecyclerView) list.getChildAt(1)).getAdapter());
        }
    }
}
