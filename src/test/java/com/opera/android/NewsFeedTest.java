package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.touch;
import static com.opera.android.TestViews.webView;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.browser.ArticleBrowserPageFragment;
import com.opera.android.browser.BaseBrowserPageFragment;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.newsfeedpage.feeds.FeedFragment;
import com.opera.android.newsfeedpage.feeds.FeedsFragment;
import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder;
import com.opera.android.recommendations.newsfeed_adapter.PinnedArticleCard;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;
import com.opera.android.startpage.layout.toolbar.NewsCategoryBar;
import com.opera.android.startpage.layout.toolbar.NewsCategoryView;

import unnamed.AppSettings;
import unnamed.HeaderBuilder;
import unnamed.LanguageSelectedEvent;
import unnamed.NewsFeedAdapter;
import unnamed.NewsOptionsFragment;
import unnamed.ResourceIds3;
import unnamed.ResponseEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The news feed of a fresh install, served by a local news server that the app finds through its extra hosts setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class NewsFeedTest {
    // One server for the class: the app keeps its news hosts and account in process-wide state between tests.
    private static final MockWebServer server = new MockWebServer();
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static String base;
    /** The start (in seconds) of the main feed's cricket match that has not started. */
    private static final long CRICKET_START = 1893456000L;
    /** Whether the main feed has no articles. */
    private static volatile boolean nothingNew;
    /** Whether the next main feed request is refused (HTTP 500). */
    private static volatile boolean refused;
    /** The cookies the latest category feed request carried. */
    private static volatile String feedCookie;

    /** Started by the first test, inside the test environment (whose security provider the TLS setup must see). */
    private static void startServer() throws Exception {
        base = LocalHttps.startNews(server, request -> {
            String path = request.getPath();
            if (refused && path.startsWith("/v1/news/main?")) {
                // Refused once, and left out of the count that numbers the pages.
                refused = false;
                return new MockResponse().setResponseCode(500);
            }
            requests.add(path);
            if (path.startsWith("/v1/category/manifestv2?")) {
                return json("{\"version\":\"1\",\"categories\":[{\"id\":\"tech\",\"name\":\"Tech\",\"subscribed\":true},"
                        + "{\"id\":\"sports\",\"name\":\"Sport\",\"subscribed\":true},{\"id\":\"foryou\",\"name\":\"For you\",\"subscribed\":true},"
                        + "{\"id\":\"local\",\"name\":\"Local\",\"subscribed\":false}]}");
            } else if (path.startsWith("/v1/news/main?") || path.startsWith("/v1/news/category/")) {
                feedCookie = feedCookie + request.getHeaders().values("Cookie");
                String feed = path.startsWith("/v1/news/main?") ? "Top" : path.substring(18, path.indexOf('?'));
                int page = count("/v1/news/" + (feed.equals("Top") ? "main?" : "category/" + feed + "?"));
                StringBuilder articles = new StringBuilder();
                for (int n = 1; n <= (nothingNew && feed.equals("Top") ? 0 : 6); n++) {
                    articles.append(n > 1 ? "," : "").append(article(feed, page, n));
                    // The main feed's third card is a live match.
                    articles.append(n == 2 && feed.equals("Top") ? ",{\"type\":\"match\",\"id\":\"m1\",\"status\":\"live\",\"played_time\":3725,"
                            + "\"teams\":[{\"id\":\"t1\",\"name\":\"Lions\",\"score\":2},{\"id\":\"t2\",\"name\":\"Tigers\",\"score\":1}]}" : "");
                    // Its fifth a live cricket match.
                    articles.append(n == 4 && feed.equals("Top") ? ",{\"type\":\"match\",\"id\":\"c1\",\"cricket\":{\"state\":2,\"status\":\"Royals need 86\","
                            + "\"scores\":[\"180/4\",\"95/2\"],\"overs\":[\"20\",\"11.3\"]},\"teams\":[{\"id\":\"k\",\"name\":\"Kings\"},{\"id\":\"r\",\"name\":\"Royals\"}]}" : "");
                    // Its eighth a cricket match not started yet.
                    articles.append(n == 5 && feed.equals("Top") ? ",{\"type\":\"match\",\"id\":\"c2\",\"start_time\":" + CRICKET_START
                            + ",\"cricket\":{\"state\":1,\"status\":\"Toss soon\"},\"teams\":[{\"id\":\"q\",\"name\":\"Queens\"},{\"id\":\"n\",\"name\":\"Knights\"}]}" : "");
                }
                return json("{\"request_id\":\"r" + page + "\",\"articles\":[" + articles + "]}");
            }
            return new MockResponse().setResponseCode(404);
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
        LocalHttps.findNews(server);
        // The extra hosts setting is a list: a dead host and blanks before the server are passed over.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0).edit()
                .putString("extra_api_hosts", " localhost:1 ;; " + server.getHostName() + ":" + server.getPort()).commit();
    }

    private static MockResponse json(String body) {
        // Each answer renews the news session's cookie.
        return new MockResponse().setHeader("Content-Type", "application/json").setHeader("Set-Cookie", "news_session=s1; Max-Age=3600; Path=/")
                .setBody(body);
    }

    private static String article(String feed, int page, int n) {
        String id = feed + "-" + page + "-" + n;
        return "{\"type\":\"normal\",\"title\":\"" + feed + " story " + page + "." + n + "\",\"news_id\":\"" + id
                + "\",\"news_entry_id\":\"e" + id + "\",\"original_url\":\"" + base + "a/" + id + "\",\"source_name\":\"Daily\"}";
    }

    private static int count(String prefix) {
        int n = 0;
        for (String path : requests) {
            if (path.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /** The main feed's last request (other pages' loads and uploads may come in after it). */
    private static String lastMainFeedRequest() {
        String last = null;
        for (String path : requests) {
            if (path.startsWith("/v1/news/main?")) {
                last = path;
            }
        }
        return last;
    }

    private void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        boolean held = TestViews.waitFor(9, condition);
        assertTrue("timed out; requests: " + requests, held);
    }

    /** The card of the main screen's current feed page whose title is the text, or null. */
    private static View card(ActivityController<NewsMainActivity> controller, String title) {
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        View page = pager == null ? null : currentPage(pager);
        StartPageRecyclerView list = page == null ? null : page.findViewById(R.id.start_page_recycler_view);
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && text.isShown() && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        return findText(view, text) != null;
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page's place in the pager (the pager scrolls to it as it draws, which no frame does here).
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth() && child.getWidth() > 0) {
                return child;
            }
        }
        return null;
    }

    private static View currentPage(ActivityController<NewsMainActivity> controller) {
        return currentPage((ViewPager) controller.get().findViewById(R.id.view_pager));
    }

    /** The main screen, once the top news page shows the cards of the feed's latest page. */
    private ActivityController<NewsMainActivity> openMainScreen() throws InterruptedException {
        ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        waitFor(() -> count("/v1/news/main?") > 0 && card(controller, "Top story " + count("/v1/news/main?") + ".1") != null);
        return controller;
    }

    @Test
    public void pullRefreshesAndScrollingLoadsMore() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // The finger pulls the top of the list down by half the screen and lets go.
            View page = currentPage(controller);
            int shown = count("/v1/news/main?");
            pull(page);
            waitFor(() -> card(controller, "Top story " + (shown + 1) + ".1") != null);
            assertEquals(shown + 1, count("/v1/news/main?"));
            assertTrue(lastMainFeedRequest().contains("action=refresh"));
            // Swiping up to the end of the list asks for the next page, whose cards join the list.
            StartPageRecyclerView list = page.findViewById(R.id.start_page_recycler_view);
            int cards = list.getAdapter().getItemCount();
            int before = count("/v1/news/main?");
            for (int swipe = 0; swipe < 5 && count("/v1/news/main?") == before; swipe++) {
                touch(page, MotionEvent.ACTION_DOWN, 380);
                for (int y = 360; y >= 20; y -= 20) {
                    touch(page, MotionEvent.ACTION_MOVE, y);
                }
                touch(page, MotionEvent.ACTION_UP, 20);
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            }
            waitFor(() -> count("/v1/news/main?") > before);
            assertTrue(lastMainFeedRequest().contains("action=load_more"));
            waitFor(() -> list.getAdapter().getItemCount() >= cards + 6);
        }
    }

    /** Pulls the top of the page's list down by half the screen and lets go; returns the page's refresh view. */
    private static RefreshView pull(View page) {
        TestViews.pullDown(page);
        return page.findViewById(R.id.start_page_refresh_view);
    }

    /** A pull shorter than the refresh view goes back without a refresh. */
    @Test
    public void aShortPullDoesNotRefresh() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            View page = currentPage(controller);
            int shown = count("/v1/news/main?");
            touch(page, MotionEvent.ACTION_DOWN, 20);
            for (int y = 30; y <= 60; y += 10) {
                touch(page, MotionEvent.ACTION_MOVE, y);
            }
            touch(page, MotionEvent.ACTION_UP, 60);
            TestViews.waitFor(2, () -> count("/v1/news/main?") > shown);
            assertEquals(shown, count("/v1/news/main?"));
        }
    }

    /** The pull's refresh view tells of the new articles once the refresh brought them, and goes away after. */
    @Test
    public void aPullToRefreshTellsOfTheNewArticles() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            RefreshView refreshView = pull(currentPage(controller));
            // One task of the main thread at a time: the message shows for 600 ms of its clock, which the animations' frames
            // move on by themselves.
            for (int i = 0; i < 3000 && !refreshView.text.matches("\\d+ new articles"); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Thread.sleep(3);
            }
            assertTrue(refreshView.text.matches("\\d+ new articles"));
            assertEquals(View.VISIBLE, refreshView.getVisibility());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(View.GONE, refreshView.getVisibility());
        }
    }

    /** A pull whose refresh brings no articles says so, and that goes away too. */
    @Test
    public void aPullThatBringsNothingNewSaysSo() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            nothingNew = true;
            try {
                RefreshView refreshView = pull(currentPage(controller));
                waitFor(() -> refreshView.text.equals("Feed refresh finished without new articles"));
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                assertEquals(View.GONE, refreshView.getVisibility());
            } finally {
                nothingNew = false;
            }
        }
    }

    /** A refused refresh puts the pull's refresh view away with no result message. */
    @Test
    public void aFailedPullSaysNothing() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            refused = true;
            try {
                RefreshView refreshView = pull(currentPage(controller));
                waitFor(() -> !refused && refreshView.getVisibility() == View.GONE);
                assertFalse(refreshView.text.contains("finished"));
            } finally {
                refused = false;
            }
        }
    }

    @Test
    public void tappingACategoryShowsItsFeed() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // The category bar lists the top news and the server's subscribed categories.
            RecyclerView bar = controller.get().findViewById(R.id.news_category_view);
            waitFor(() -> hasText(bar, "Sport"));
            assertFalse(hasText(bar, "Local"));
            View sport = null;
            for (int i = 0; i < bar.getChildCount(); i++) {
                TextView name = bar.getChildAt(i).findViewById(R.id.news_category_text_view);
                if (name != null && "Sport".contentEquals(name.getText())) {
                    sport = bar.getChildAt(i);
                }
            }
            assertNotNull(sport);
            int asked = count("/v1/news/category/sports?");
            sport.performClick();
            waitFor(() -> count("/v1/news/category/sports?") > asked
                    && card(controller, "sports story " + count("/v1/news/category/sports?") + ".1") != null);
            assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem());
            // The bar's settings button opens the news options, which list the categories to edit.
            controller.get().findViewById(R.id.news_category_settings).performClick();
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof NewsOptionsFragment);
            View options = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame).getView();
            waitFor(() -> hasText(options, "Tech") && hasText(options, "Sport"));
            // Unsubscribing Sport there and going back leaves it out of the category bar.
            ((View) findText(options, "Sport").getParent()).performClick();
            controller.get().onBackPressed();
            waitFor(() -> !hasText(bar, "Sport") && hasText(bar, "Tech"));
        }
    }

    /** A closed main screen leaves its category bar out of later language switches. */
    @Test
    public void aClosedScreensCategoryBarHearsNoMoreLanguageSwitches() throws Exception {
        ActivityController<NewsMainActivity> controller = openMainScreen();
        FeedFragment feeds = TestViews.find(controller.get().getSupportFragmentManager(), FeedFragment.class);
        NewsCategoryBar bar = ((FeedsFragment.FeedsToolbarHolder) feeds.feedComponent).getToolbarController().toolbar;
        controller.pause().stop().destroy();
        bar.languageHelper.needsRefresh = true;
        EventDispatcher2.post(new LanguageSelectedEvent("hi"));
        assertTrue(bar.languageHelper.needsRefresh);
    }

    /** A category name made from a layout shows the theme's text colour from the start, not only after a change. */
    @Test
    public void aCategoryNameStartsInTheThemesColour() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.NewsAppTheme);
        NewsCategoryView name = new NewsCategoryView(context, Robolectric.buildAttributeSet().build());
        assertEquals(context.getColorStateList(ResourceIds3.theme_text_secondary).getDefaultColor(), name.getCurrentTextColor());
    }

    @Test
    public void feedShowsNewsAndOpensTheArticle() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            int latest = count("/v1/news/main?");
            View card = card(controller, "Top story " + latest + ".2");
            assertNotNull(card);
            card.performClick();
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame) != null);
            Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame);
            assertTrue(page instanceof ArticleBrowserPageFragment);
            BaseBrowserPageFragment.UrlInfo info = page.requireArguments().getParcelable("a_url_info");
            assertEquals(base + "a/Top-" + latest + "-2", info.url);
            // The page's web view loads the article.
            waitFor(() -> base.concat("a/Top-" + latest + "-2").equals(shadowOf(webView(page.getView())).getLastLoadedUrl()));
        }
    }

    /** A big card without images (picture-less mode) shows the article's summary under its title. */
    @Test
    public void aBigCardWithoutImagesShowsTheSummary() throws Exception {
        AppSettings.get().setInt("picture_less_mode", 1);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsArticle article = (NewsArticle) new HeaderBuilder(null, null).parseItems(ResponseEntry.parseAll(new org.json.JSONArray(
                    "[{\"type\":\"normal\",\"title\":\"Story\",\"summary\":\"What happened\",\"news_id\":\"n\",\"news_entry_id\":\"e\"}]")),
                    "r", null, null).get(0);
            ItemViewHolder holder = new NewsFeedAdapter(null, null, null).createViewHolder(new FrameLayout(controller.get()), PinnedArticleCard.CARD_TYPE);
            holder.bind(new PinnedArticleCard(PinnedArticleCard.CARD_TYPE, App.appState().getNewsFeedBackend(), article, null, null, null), null, null);
            TextView summary = ((BigCardViewHolder) holder).summaryView;
            assertEquals(View.VISIBLE, summary.getVisibility());
            assertEquals("What happened", summary.getText().toString());
        } finally {
            AppSettings.get().setInt("picture_less_mode", 0);
        }
    }

    @Test
    public void feedShowsALiveMatchCard() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // The card shows both teams, the score and the played time in minutes and seconds.
            waitFor(() -> hasText(currentPage(controller), "Lions"));
            View card = (View) findText(currentPage(controller), "Lions").getParent();
            assertTrue(hasText(card, "Tigers") && hasText(card, "2") && hasText(card, "1") && hasText(card, "62:05"));
        }
    }

    @Test
    public void feedShowsALiveCricketCard() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // Further down the feed, the cricket card shows each side's runs and overs and the status line.
            View page = currentPage(controller);
            ((RecyclerView) page.findViewById(R.id.start_page_recycler_view)).scrollBy(0, 600);
            waitFor(() -> hasText(page, "Royals need 86"));
            View card = (View) findText(page, "Royals need 86").getParent();
            assertTrue(hasText(card, "180/4") && hasText(card, "95/2") && hasText(card, "11.3") && hasText(card, "Kings"));
        }
    }

    @Test
    public void feedShowsACricketMatchNotStartedWithItsStart() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // Down the feed, the card of the cricket match not started yet shows its start where the status line goes.
            View page = currentPage(controller);
            String start = new java.text.SimpleDateFormat("EEE, MMM d HH:mm").format(new java.util.Date(CRICKET_START * 1000));
            waitFor(() -> {
                ((RecyclerView) page.findViewById(R.id.start_page_recycler_view)).scrollBy(0, 100);
                return hasText(page, start);
            });
            View card = (View) findText(page, start).getParent();
            assertTrue(hasText(card, "Queens") && hasText(card, "Knights") && !hasText(card, "Toss soon"));
        }
    }

    @Test
    public void aCategoryLinkShowsThatCategory() throws Exception {
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // A link that reaches the running app (its main screen takes the launcher's intent as a new one).
            controller.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("op-news://newsfeed/article?category=tech")));
            waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.view_pager)).getCurrentItem() == 1);
        }
    }

    /** The news server's session cookie, kept in the app's cookie store, goes back with the feed's requests. */
    @Test
    public void newsSessionCookieGoesBackWithTheFeedRequests() throws Exception {
        // The store and the server outlive each test of the class.
        App.cookieManager().getCookieStore().removeAll();
        feedCookie = null;
        try (ActivityController<NewsMainActivity> controller = openMainScreen()) {
            // The main feed's answer set it; the pull's request, sent after that answer, sends it (in RFC 2965 form: a
            // cookie with an age, which the JVM's store keeps for a host without dots).
            int shown = count("/v1/news/main?");
            pull(currentPage(controller));
            waitFor(() -> String.valueOf(feedCookie).contains("news_session=\"s1\"")
                    && card(controller, "Top story " + (shown + 1) + ".1") != null);
        }
    }
}
