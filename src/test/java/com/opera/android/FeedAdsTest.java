package com.opera.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.opera.android.TestViews.waitFor;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.ads.AdsConfigManager;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AdAdapterBase;
import unnamed.AdFormat;
import unnamed.AdMobAdapter2;
import unnamed.AdNetwork;
import unnamed.AppSettings;
import unnamed.FeedAdItem;

/** The feed's ad slots, placed by the ad config's schedule between the cards of a local news server's feed, load through the ad SDKs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class FeedAdsTest {
    private final MockWebServer server = new MockWebServer();
    private String base;

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The main screen with a local news server and the stored ad configs of the ad server (whose address the code lacks). */
    private ActivityController<NewsMainActivity> openMainScreen() throws Exception {
        base = LocalHttps.startNews(server, request -> {
            String path = request.getPath();
            String body = path.startsWith("/v1/category/manifestv2?") ? "{\"version\":\"1\",\"categories\":[{\"id\":\"tech\",\"name\":\"Tech\",\"subscribed\":true}]}" : null;
            if (path.startsWith("/v1/news/main?") || path.startsWith("/v1/news/category/")) {
                StringBuilder articles = new StringBuilder();
                for (int n = 1; n <= 6; n++) {
                    articles.append(n > 1 ? "," : "").append("{\"type\":\"normal\",\"title\":\"Story ").append(n).append("\",\"news_id\":\"n")
                            .append(n).append("\",\"news_entry_id\":\"e").append(n).append("\",\"original_url\":\"").append(base).append("a/").append(n)
                            .append("\",\"source_name\":\"Daily\"}");
                }
                body = "{\"request_id\":\"r1\",\"articles\":[" + articles + "]}";
            }
            return LocalHttps.json(body);
        });
        LocalHttps.findNews(server);
        // Slots after the first and the fifth card (of six).
        String feedAds = "{\"fixed\":[{\"position\":1,\"pid\":\"feed-1\"},{\"position\":5,\"pid\":\"feed-5\"}]}";
        String data = Base64.encodeToString(feedAds.getBytes(), Base64.NO_WRAP);
        AdsConfigManager.getAdsPreferences().edit()
                .putString("controller_config_data", "{\"ret\":\"ok\",\"dat\":[{\"name\":\"Feed-others\",\"data\":\"" + data + "\"}]}")
                .putString("pid_config_data:feed-1", pidConfig("admob-unit-1")).putLong("pid_config_ts:feed-1", System.currentTimeMillis())
                .putString("pid_config_data:feed-5", pidConfig("admob-unit-5")).putLong("pid_config_ts:feed-5", System.currentTimeMillis()).commit();
        // Robolectric's device counts as low-end, where ads are off while the setting restricts them.
        AppSettings.getSettings().setInt("ads_restricted", 0);
        ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        assertTrue(waitFor(9, () -> list(controller) != null && shows(list(controller), "Story 1")));
        return controller;
    }

    /** A slot's pid config as the ad server answered it before (the app keeps it an hour): one AdMob native delivery. */
    private static String pidConfig(String unit) {
        return "{\"ret\":\"ok\",\"dat\":{\"accessID\":\"a1\",\"concurrent\":false,\"fetchIntervalSeconds\":3600,\"deliveries\":"
                + "[{\"type\":\"sdk\",\"id\":\"d1\",\"sdkSource\":\"admob\",\"format\":\"native\",\"sdkPlcKey\":\"" + unit + "\"}]}}";
    }

    /** The load that the AdMob SDK (stand-in) is working on for the unit, or null. */
    private static AdAdapterBase.AdLoadRequest admobLoad(String unit) {
        for (AdAdapterBase.AdLoadRequest request : AdAdapterBase.AdLoadRequest.active) {
            if (request.matches(AdNetwork.ADMOB, AdFormat.NATIVE, unit)) return request;
        }
        return null;
    }

    /** The shown feed list of the main screen's current page. */
    private static RecyclerView list(ActivityController<NewsMainActivity> controller) {
        View found = controller.get().findViewById(R.id.start_page_recycler_view);
        return found instanceof RecyclerView && found.isShown() ? (RecyclerView) found : null;
    }

    private static boolean shows(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                return true;
            }
        }
        return false;
    }

    private static int adSlots(RecyclerView list) {
        int slots = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            slots += holder instanceof com.opera.android.startpage.framework.ItemViewHolder
                    && ((com.opera.android.startpage.framework.ItemViewHolder) holder).getItem() instanceof FeedAdItem ? 1 : 0;
        }
        return slots;
    }

    /** One test: the ads facade, its configs and the SDK's loads are process-wide, so a second screen in this JVM would share them. */
    @Test
    public void theFeedSlotsRequestsReachTheAdMobSdkAndItsNoFillMakesTheSlotAskAgain() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            RecyclerView list = list(controller);
            // The slot on screen asks its controller, whose pid config names an AdMob unit: the SDK starts and loads it.
            assertTrue(waitFor(9, () -> adSlots(list) > 0 && admobLoad("admob-unit-1") != null));
            AdAdapterBase.AdLoadRequest first = admobLoad("admob-unit-1");
            assertTrue(AdMobAdapter2.sdkInitialized && AdMobAdapter2.adapterFound);
            // The slot after the fifth card, not yet on screen, has not asked.
            assertNull(admobLoad("admob-unit-5"));
            // The SDK answers "no fill"; the slot learns it and asks again, and the cards and the slot stay.
            assertTrue(waitFor(9, () -> first.handled && admobLoad("admob-unit-1") != null));
            assertTrue(adSlots(list) > 0 && shows(list, "Story 1"));
            list.scrollBy(0, 1200);
            assertTrue(waitFor(9, () -> admobLoad("admob-unit-5") != null && shows(list, "Story 6")));
        }
    }
}
