package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.find;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.json.JSONObject;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FollowingPublishersFragment;
import unnamed.LocalNewsCitySelectFragment;
import unnamed.OfflineDownloadSettings;
import unnamed.OfflineSettingsClickListener;
import unnamed.TopSettingClickListener;
import unnamed.ViewIds;

/** Publishers, tags and cities from the main screen, served by a local news server found through `extra_api_hosts`. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
// The app keeps its state for the process: the categories manifest (with its city list) is read by the first start only,
// and the speed dials database lives on, so the test that needs an empty row runs before the one that fills it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FollowJobsTest {
    private static final MockWebServer server = new MockWebServer();
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers by path prefix, besides the hosts, device id, categories and the main feed. */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static String base;

    private static void startServer() throws Exception {
        base = LocalHttps.startNews(server, request -> {
            String path = request.getPath();
            requests.add(path);
            String body = path.startsWith("/v1/category/manifestv2?") ? "{\"version\":\"1\",\"categories\":[{\"id\":\"tech\",\"name\":\"Tech\",\"subscribed\":true},"
                    + "{\"id\":\"cur_city_id\",\"name\":\"Local\",\"subscribed\":true}],\"city_list\":[{\"city_id\":\"c-bln\","
                    + "\"display_name\":\"Berlin\"},{\"city_id\":\"c-ham\",\"index_name\":\"Hansestadt\",\"display_name\":\"Hamburg\"}]}"
                    : path.startsWith("/v1/news/main?") ? "{\"request_id\":\"r\",\"articles\":[{\"type\":\"normal\",\"title\":\"Top story\",\"news_id\":\"n1\","
                    + "\"news_entry_id\":\"e1\",\"original_url\":\"" + base + "a/n1\",\"source_name\":\"Daily\",\"publisher_info\":"
                    + publisher("p1", "Daily Planet", 10) + "}]}" : null;
            String answer = LocalHttps.byPrefix(answers, path);
            return LocalHttps.json(answer != null ? answer : body);
        });
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        if (base == null) {
            startServer();
        }
        answers.clear();
        LocalHttps.findNews(server);
    }

    private static boolean asked(String prefix) {
        for (String path : requests) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        boolean held = TestViews.waitFor(6, condition);
        assertTrue("timed out; requests: " + requests, held);
    }

    private static String publisher(String id, String name, int type) {
        return "{\"publisher_id\":\"" + id + "\",\"publisher_name\":\"" + name + "\",\"type\":" + type + ",\"publisher_logo\":\"" + base + "logo/" + id + "\"}";
    }

    /** The main screen, once the feed has loaded (and with it the news account). */
    private static ActivityController<NewsMainActivity> openMainScreen() throws InterruptedException {
        ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        waitFor(() -> findText(controller.get().findViewById(R.id.view_pager), "Top story") != null);
        return controller;
    }

    @Test
    public void publisherPageListsThePublishersArticles() throws Exception {
        answers.put("/v1/news/search?", "{\"request_id\":\"r2\",\"articles\":[{\"type\":\"normal\",\"title\":\"Planet story\",\"news_id\":\"n2\","
                + "\"news_entry_id\":\"e2\",\"original_url\":\"" + base + "a/n2\"}]}");
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // The card's publisher logo, found by its word, opens the publisher's page, which asks the news server for the
            // publisher's articles.
            ArrayList<View> logos = new ArrayList<>();
            controller.get().findViewById(R.id.view_pager).findViewsWithText(logos, "Daily Planet logo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertEquals(R.id.publisher_logo, logos.get(0).getId());
            logos.get(0).performClick();
            waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Planet story") != null);
            assertTrue(asked("/v1/news/search?") && requests.stream().anyMatch(p -> p.contains("publisher_id=p1")));
        }
    }

    @Test
    public void speedDialsShowTheServersPublishers() throws Exception {
        answers.put("/v1/news/speed_dials", "{\"articles\":[" + publisher("p1", "Daily Planet", 10) + "," + publisher("p2", "Gazette", 10) + "]}");
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            RecyclerView dials = controller.get().findViewById(R.id.publisher_speed_dials);
            waitFor(() -> findText(dials, "Daily Planet") != null);
            // In the server's order, then the edit-feed entry; a media publisher followed later joins after them.
            StartPageBaseAdapter adapter = (StartPageBaseAdapter) dials.getAdapter();
            assertEquals(3, adapter.getItems().size());
            assertEquals("Gazette", ((PublisherCard) adapter.getItems().get(1)).publisher.name);
            App.appState().getNewsFeedBackend().updateFollow(PublisherInfo.fromJson(new JSONObject(publisher("p3", "Herald", 10))), true, done -> { }, false);
            waitFor(() -> adapter.getItems().size() == 4);
            assertEquals("Herald", ((PublisherCard) adapter.getItems().get(2)).publisher.name);
        }
    }

    @Test
    public void speedDialsSwitchedOffShowNone() throws Exception {
        // After the row was filled: with the feature's switch stored off, the row shows none and the server isn't asked.
        answers.put("/v1/news/speed_dials", "{\"articles\":[" + publisher("p1", "Daily Planet", 10) + "]}");
        requests.clear();
        SharedPreferences toggles = RuntimeEnvironment.getApplication().getSharedPreferences("feature_toggles", 0);
        toggles.edit().putBoolean("publisher_speed_dials", false).commit();
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            RecyclerView dials = controller.get().findViewById(R.id.publisher_speed_dials);
            TestViews.waitFor(2, () -> false);
            assertEquals(0, dials.getAdapter().getItemCount());
            assertFalse(asked("/v1/news/speed_dials"));
        } finally {
            toggles.edit().clear().commit();
        }
    }

    @Test
    public void followedPublishersListAndUnfollow() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            NewsFeedBackend backend = App.appState().getNewsFeedBackend();
            // A publisher card's follow button follows through the backend.
            PublisherInfo planet = PublisherInfo.fromJson(new JSONObject(publisher("p1", "Daily Planet", 1)));
            backend.updateFollow(planet, true, done -> { }, false);
            // Settings > customize following lists the followed publishers, read back from the store.
            new TopSettingClickListener().onClick(null);
            ShadowLooper.idleMainLooper();
            Fragment settings = controller.get().getSupportFragmentManager().findFragmentByTag("settings");
            settings.requireView().findViewById(ViewIds.settings_customize_following).performClick();
            ShadowLooper.idleMainLooper();
            View list = find(controller.get().getSupportFragmentManager(), FollowingPublishersFragment.class).requireView();
            waitFor(() -> findText(list, "Daily Planet") != null);
            // Its follow button unfollows; the row stays, to follow again.
            TextView button = ((View) findText(list, "Daily Planet").getParent()).findViewById(ViewIds.follow_button);
            String following = button.getText().toString();
            button.performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(backend.getPublisherFeed(PublisherType.NORMAL).isFollowing(planet));
            assertNotEquals(following, button.getText().toString());
            button.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(backend.getPublisherFeed(PublisherType.NORMAL).isFollowing(planet));
        }
    }

    @Test
    public void followingAMediaPublisherAddsItsSpeedDial() throws Exception {
        // The speed dials request fails (404): the row starts empty.
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            RecyclerView dials = controller.get().findViewById(R.id.publisher_speed_dials);
            waitFor(() -> asked("/v1/news/speed_dials"));
            assertEquals(0, dials.getAdapter().getItemCount());
            NewsFeedBackend backend = App.appState().getNewsFeedBackend();
            // A followed topic (not a media publisher) stays out of the row; a followed media publisher joins it.
            backend.updateFollow(PublisherInfo.fromJson(new JSONObject(publisher("t1", "Weather", 1))), true, done -> { }, false);
            PublisherInfo gazette = PublisherInfo.fromJson(new JSONObject(publisher("p2", "Gazette", 10)));
            backend.updateFollow(gazette, true, done -> { }, false);
            waitFor(() -> findText(dials, "Gazette") != null);
            assertEquals(2, dials.getAdapter().getItemCount()); // Gazette and the edit-feed entry after it
            // Unfollowed, it leaves the row again.
            backend.updateFollow(gazette, false, done -> { }, false);
            waitFor(() -> dials.getAdapter().getItemCount() == 0);
        }
    }

    /** The city page, as the offline-download settings open it for the local topic while no city is chosen. */
    private static LocalNewsCitySelectFragment openCityPage(ActivityController<NewsMainActivity> controller) {
        // The offline reading page's settings button opens the download settings, which list the topics.
        new OfflineSettingsClickListener().onClick(null);
        ShadowLooper.idleMainLooper();
        View settings = find(controller.get().getSupportFragmentManager(), OfflineDownloadSettings.class).requireView();
        View local = (View) findText(settings, "Local").getParent();
        // Topics start picked; the local topic, dropped and picked again with no city chosen, asks for one first.
        local.performClick();
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        local.performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        prompt.findViewById(ViewIds.opera_dialog_button_positive).performClick();
        ShadowLooper.idleMainLooper();
        return find(controller.get().getSupportFragmentManager(), LocalNewsCitySelectFragment.class);
    }

    @Test
    public void cityForTheLocalTopicIsLocatedOrSearched() throws Exception {
        // The server locates the reader by IP.
        answers.put("/v1/localnews/city/locate_v2", "{\"ip_cities\":[{\"city_id\":\"c-bln\",\"display_name\":\"Berlin\",\"state_name\":\"BE\"}]}");
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            LocalNewsCitySelectFragment page = openCityPage(controller);
            // The city page offers the located city.
            View cityPage = page.requireView();
            waitFor(() -> findText(cityPage, "Berlin, BE") != null);
            // The search lists the edition's cities (the categories manifest's city list) that hold the text.
            cityPage.findViewById(ViewIds.search_city_button_container).performClick();
            ShadowLooper.idleMainLooper();
            // A city is found by its index name too.
            ((TextView) cityPage.findViewById(ViewIds.local_news_search_text)).setText("hanse");
            ShadowLooper.idleMainLooper();
            assertNotNull(findText(cityPage, "Hamburg"));
            // A text that no city holds says so.
            ((TextView) cityPage.findViewById(ViewIds.local_news_search_text)).setText("xyz");
            ShadowLooper.idleMainLooper();
            assertTrue(cityPage.findViewById(ViewIds.local_news_search_no_result).isShown());
            ((TextView) cityPage.findViewById(ViewIds.local_news_search_text)).setText("ham");
            ShadowLooper.idleMainLooper();
            assertNull(findText(cityPage, "Berlin"));
            findText(cityPage, "Hamburg").performClick();
            ShadowLooper.idleMainLooper();
            // The picked city is the news city; getting started closes the page.
            assertEquals("c-ham", App.appState().getNewsFeedBackend().getDefaultCity().id);
            cityPage.findViewById(ViewIds.get_started_button).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(page.isAdded());
            assertEquals("c-ham", App.appState().getNewsFeedBackend().getDefaultCity().id);
        }
    }
}
