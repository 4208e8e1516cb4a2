package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.webView;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.opera.android.App;
import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;
import com.opera.android.TestViews;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Podcasts from the main screen: a podcast link opens its newest episode in the player and the feed's mini-player. */
@RunWith(RobolectricTestRunner.class)
public class PodcastTest {
    private static final MockWebServer server = new MockWebServer();
    private static boolean started;
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    private static final String EPISODE = "{\"id\":\"e1\",\"title\":\"Morning briefing\",\"icons\":[\"http://pictures.example/e1.jpg\"],"
            + "\"audio_urls\":[\"http://audio.example/e1.mp3\"],\"duration\":600,\"category_id\":\"voice_news\",\"category_name\":\"Voice news\"}";
    /** Opened when the test lets the server answer the feed config. */
    private static volatile CountDownLatch configSent;
    private ActivityController<NewsMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        FacebookTestSetup.start();
        configSent = new CountDownLatch(1);
        // Podcasts off, as on a fresh install: the feed config's store outlives each test in this process.
        FeedConfig.PREFS.edit().putBoolean("enable_podcast_v2", false).commit();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (started) {
            return;
        }
        started = true;
        server.setDispatcher(LocalHttps.answering(request -> {
            String path = request.getPath();
            paths.add(path);
            CountDownLatch held = configSent;
            // A config held past its test's end is not answered: it would switch podcasts on in the next test.
            return LocalHttps.json(path.startsWith("/news/v1/config/feed") && (held == null || !await(held) || held != configSent) ? null
                    : path.startsWith("/news/v1/config/feed") ? "{\"enable_podcast_v2\":true}"
                    : path.startsWith("/news/podcast/episodes") ? "{\"request_id\":\"r1\",\"data\":{\"list\":[" + EPISODE + "]}}" : null);
        }));
        server.start();
    }

    private static boolean await(CountDownLatch latch) {
        try {
            return latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Starts the main screen with the news hosts the app kept from its last start, and its news user id there if known. */
    private void start(String userId) {
        LocalHttps.keptNews(server, "us", userId);
        com.opera.android.NewsRestart.dropNewsFacade();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
    }

    /** The link as a page in the in-app browser gives it: the web view hands the app's own scheme to its client instead of loading it. */
    private boolean openLink(String link) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @After
    public void tearDown() throws Exception {
        CountDownLatch held = configSent;
        configSent = null;
        held.countDown();
        controller.close();
        paths.clear();
    }

    private static void waitFor(Supplier<Boolean> condition) throws Exception {
        boolean held = TestViews.waitFor(5, condition);
        assertTrue(paths.toString(), held);
    }

    @Test
    public void podcastLinkPlaysTheEpisodeInTheMiniPlayer() throws Exception {
        start("user-1");
        // Podcasts are off until the feed config from the server switches them on: a podcast link before asks nothing.
        assertFalse(openLink("op-news://podcast-details?id=ch1"));
        configSent.countDown();
        waitFor(() -> FeedConfig.FeedConfigFlag.ENABLE_PODCAST_V2.isEnabled(FeedConfig.PREFS));
        assertTrue(paths.stream().noneMatch(p -> p.startsWith("/news/podcast/")));
        assertTrue(openLink("op-news://podcast-details?id=ch1"));
        PodcastPlayerController player = App.podcastPlayer().getController();
        waitFor(() -> player.getCurrentPodcast().getValue() != null);
        assertEquals("Morning briefing", player.getCurrentPodcast().getValue().getTitle());
        assertTrue(player.getPlayer().getPlayWhenReady());
        assertTrue(paths.stream().anyMatch(p -> p.startsWith("/news/podcast/episodes") && p.contains("channel_id=ch1")));
        // The news page's mini-player shows the episode; its close button stops the player.
        ViewGroup container = controller.get().findViewById(R.id.feeds_podcast_player_container);
        View window = container.getChildAt(0);
        waitFor(() -> window.getVisibility() == View.VISIBLE);
        assertEquals("Morning briefing", ((TextView) window.findViewById(R.id.podcast_title)).getText().toString());
        window.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, window.getVisibility());
        assertNull(player.getCurrentPodcast().getValue());
        // A link with auto_open=false loads the episode without playing it.
        assertTrue(openLink("op-news://podcast-details?id=ch1&auto_open=false"));
        waitFor(() -> player.getCurrentPodcast().getValue() != null);
        assertFalse(player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void withoutANewsSessionThePodcastLookupOpensNothing() throws Exception {
        // Podcasts were switched on by the last start's feed config; this start gets no news user id (the server refuses it).
        FeedConfig.PREFS.edit().putBoolean("enable_podcast_v2", true).commit();
        start(null);
        waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("/news/device_id")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(openLink("op-news://podcast-details?id=ch1"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(App.podcastPlayer().getController().getCurrentPodcast().getValue());
        assertTrue(paths.stream().noneMatch(p -> p.startsWith("/news/podcast/")));
    }
}
