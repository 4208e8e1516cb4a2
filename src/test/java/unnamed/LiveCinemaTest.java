package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.waitForText;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.waitFor;

import android.os.Looper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.App;
import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Videos from a cinema link and the live page: the link opens the videos page on its video; a watched live video opens the live cinema page. */
@RunWith(RobolectricTestRunner.class)
public class LiveCinemaTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private ActivityController<NewsMainActivity> controller;

    private static String clip(String id, String text, String style) {
        String picture = "{\"id\":\"t" + id + "\",\"url\":\"http://pictures.example/" + id + ".jpg\",\"width\":320,\"height\":180}";
        return "{\"type\":\"clip\",\"id\":\"" + id + "\",\"user\":{\"id\":\"u9\",\"name\":\"Ann\"},\"content\":\"" + text
                + "\",\"thumbnail\":" + picture + ",\"video\":{\"id\":\"" + id + "\",\"width\":320,\"height\":180,"
                + "\"url\":\"http://videos.example/" + id + ".mp4\",\"source_type\":\"" + style + "\",\"thumbnail\":" + picture + "}}";
    }

    @After
    public void tearDown() throws Exception {
        controller.close();
        server.shutdown();
    }

    /** Starts the main screen with the news hosts and user id the app kept from its last start; waits for its news session. */
    private void start(String config) throws Exception {
        FacebookTestSetup.start();
        // The manifest's image provider, which a device starts (the main screen's delayed tab selection loads images).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.setDispatcher(LocalHttps.answering(request -> {
            String path = request.getPath();
            paths.add(path);
            return LocalHttps.json(path.startsWith("/news/v1/config/feed") ? config
                    : path.startsWith("/news/clip/v1/video/posts/l1") ? "{\"data\":{\"view_count\":321," + clip("l1", "Match live", "live").substring(1) + "}"
                    : path.startsWith("/news/clip/v1/video/posts/related/v1") ? "{\"data\":[" + clip("v2", "Second goal", "video") + "]}"
                    : path.startsWith("/news/clip/v1/video/posts/v1") ? "{\"data\":" + clip("v1", "Goal of the day", "video") + "}" : null);
        }));
        server.start();
        LocalHttps.keptNews(server, "us", "user-1");
        com.opera.android.NewsRestart.dropNewsFacade();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        // The news session is up once the social settings are asked for.
        waitFor(5, () -> paths.stream().anyMatch(p -> p.startsWith("/news/social/v1/usersetting/get")));
    }

    @Test
    public void cinemaLinkOpensTheVideosPageOnTheLinkedVideo() throws Exception {
        start("{\"enable_social\":true,\"enable_insta_clips\":true}");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("op-news://newsfeed/article?clip_redirect_page=cinema&news_id=v1")));
        View page = controller.get().getWindow().getDecorView();
        // The linked video leads the page, its related videos follow.
        assertNotNull(paths.toString(), waitForText(page, "Goal of the day"));
        assertNotNull(paths.toString(), waitForText(page, "Second goal"));
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/news/clip/v1/video/posts/related/v1") && p.contains("deep_link")));
    }

    /** Starts the app with the feed config, and taps a live video watched before in the watch history (Me > History). */
    private View openWatchedLiveVideo(String config) throws Exception {
        start(config);
        ClipHistory.getInstance().save((ClipPost) ClipPost.CLIP_PARSER.parse(new org.json.JSONObject(clip("l1", "Match live", "live"))));
        controller.get().newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
        View screen = controller.get().getWindow().getDecorView();
        waitForText(screen, "History").performClick();
        View row = waitForText(screen, "Match live");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return screen;
    }

    /** The feed config that turns the live page on and sets how often it refreshes its views and comments. */
    private static final String LIVE_PAGE_ON = "{\"enable_social\":true,\"enable_insta_clips\":true,\"enable_live_cinema_page\":true,"
            + "\"live_cinema_refresh_views_time_interval_seconds\":30,\"live_cinema_refresh_latest_time_interval_seconds\":30,"
            + "\"live_cinema_refresh_replies_time_interval_seconds\":30}";

    @Test
    public void aWatchedLiveVideoOpensTheLiveCinemaPage() throws Exception {
        View screen = openWatchedLiveVideo(LIVE_PAGE_ON);
        // The live page shows the video's author, and its view count comes from the server.
        assertNotNull(waitForText(screen, "Ann"));
        assertNotNull(paths.toString(), waitForText(screen.findViewById(ViewIds.live_view_number), "321"));
    }

    /** The live page asks the server for the view count again each interval (30 s here), but not while it is paused. */
    @Test
    public void theLivePageRefreshesItsViewCountOnlyWhileShown() throws Exception {
        View screen = openWatchedLiveVideo(LIVE_PAGE_ON);
        assertNotNull(waitForText(screen, "Ann"));
        assertNotNull(waitForText(screen.findViewById(ViewIds.live_view_number), "321"));
        java.util.function.Supplier<Long> asks = () -> paths.stream().filter(p -> p.startsWith("/news/clip/v1/video/posts/l1")).count();
        long shown = asks.get();
        assertTrue(waitFor(10, () -> asks.get() > shown));
        controller.pause();
        Thread.sleep(300);
        long paused = asks.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90));
        Thread.sleep(300);
        assertEquals(paused, (long) asks.get());
        // Back on screen, the parked refresh runs at once (4 s move the clock less than the interval).
        controller.resume();
        assertTrue(waitFor(4, () -> asks.get() > paused));
    }

    @Test
    public void withTheLivePageOffALiveVideoOpensItsClipPage() throws Exception {
        View screen = openWatchedLiveVideo("{\"enable_social\":true,\"enable_insta_clips\":true,\"enable_live_cinema_page\":false}");
        assertNotNull(waitForText(screen, "Ann"));
        assertNull(screen.findViewById(ViewIds.live_view_number));
    }

    @Test
    public void aRefusedLikeOfTheLiveVideoIsUndone() throws Exception {
        // The page reads its refresh intervals once per process: the same config as above.
        View screen = openWatchedLiveVideo(LIVE_PAGE_ON);
        assertNotNull(waitForText(screen, "Ann"));
        TextView likes = ((View) screen.findViewById(ViewIds.live_view_number).getParent()).findViewById(ViewIds.like_count);
        // From here the social server lets a tourist in and refuses the like.
        java.util.Map<String, String> social = java.util.Map.of("/news/social/v1/user/login_guest",
                "{\"data\":{\"access_token\":\"t0\",\"user\":{\"id\":\"g1\",\"name\":\"Guest\"}}}",
                "/news/social/v1/social/users/g1", "{\"data\":{\"id\":\"g1\",\"name\":\"Guest\"}}", "/news/social/v1/activity/feedback", "{\"code\":1,\"message\":\"refused\"}");
        server.setDispatcher(LocalHttps.answering(request -> {
            paths.add(request.getPath());
            return LocalHttps.json(LocalHttps.byPrefix(social, request.getPath()));
        }));
        likes.performClick();
        // The like shows at once, before it is sent (1); the server's refusal takes it back (0, hidden).
        for (int i = 0; i < 100 && !(paths.contains("/news/social/v1/activity/feedback") && "0".contentEquals(likes.getText())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(paths.toString(), paths.contains("/news/social/v1/activity/feedback"));
        assertEquals("0", likes.getText().toString());
        assertEquals(View.INVISIBLE, likes.getVisibility());
    }
}
