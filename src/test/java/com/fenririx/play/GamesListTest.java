package com.fenririx.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.waitFor;

import com.fenririx.play.sdk.GameListActivity;
import com.opera.android.FacebookTestSetup;
import com.opera.android.NewsApplication;
import com.xiaomi.glgm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.os.SystemClock;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.opera.android.NewsMainActivity;
import com.opera.android.news.newsfeed.FeedConfig;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenririx.play.game.GameDetailActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.play.home.GameItem;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DefaultRequestHandler;
import unnamed.GameLocaleSetup;
import unnamed.GamesSdkPrefs;
import unnamed.RequestHandlers;
import unnamed.HomeFragment;
import unnamed.SdkBootstrap;

@RunWith(RobolectricTestRunner.class)
public class GamesListTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
        // The games SDK is set up as the games tab does it; each test starts with no list loaded yet.
        GameLocaleSetup.INSTANCE.setUp();
        GamesSdkPrefs.prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        RequestHandlers.handler = new DefaultRequestHandler();
    }

    private static final String GAMES = "{\"docs\":[{\"title\":\"Snake\",\"docid\":\"g1\",\"videoPic\":\"https://play.games.example/snake/cover.png\",\"url\":\"https://play.games.example/snake/index.html\"},"
            + "{\"title\":\"Chess\",\"docid\":\"g2\",\"url\":\"https://play.games.example/chess/index.html\"}],\"hasMore\":false}";

    /** The games server stand-in: the SDK's transport is sent to a local server that answers the list. */
    private static HttpServer gamesServer(AtomicInteger failures) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/gamecenter/open/random/gameList", exchange -> {
            byte[] body = GAMES.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(failures.getAndDecrement() > 0 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        DefaultRequestHandler network = new DefaultRequestHandler();
        int port = server.getAddress().getPort();
        RequestHandlers.handler = request -> network.execute(request.newBuilder()
                .url(request.url().newBuilder().scheme("http").host("localhost").port(port).build()).build());
        return server;
    }

    private static HomeFragment homeOf(GameListActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainerView);
    }

    @Test
    public void gamesListShowsTheServersGames() throws Exception {
        assertTrue(SdkBootstrap.INSTANCE.isInitialized());
        HttpServer server = gamesServer(new AtomicInteger());
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
            List<?> data = home.mAdapter.getData();
            assertEquals("Snake", ((GameItem) data.get(0)).getTitle());

            // The user taps the game's card: its page opens on the game's url.
            RecyclerView list = homeOf(controller.get()).getViewBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View card = list.getLayoutManager().findViewByPosition(0);
            assertEquals("Snake", ((TextView) card.findViewById(R.id.title)).getText().toString());
            card.performClick();
            Intent open = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("https://play.games.example/snake/index.html", open.getStringExtra("EXTRA_URL"));
            try (ActivityController<GameDetailActivity> game = Robolectric.buildActivity(GameDetailActivity.class, open).setup()) {
                assertFalse(game.get().isFinishing());
                assertEquals("https://play.games.example/snake/index.html", shadowOf(game.get().webView).getLastLoadedUrl());
                // The page talks to the app through the "funmax" bridge.
                assertNotNull(shadowOf(game.get().webView).getJavascriptInterface("funmax"));
            }
            // Back on the list, the game just played heads it in a "recently played" row.
            GameItem recent = (GameItem) home.mAdapter.getData().get(0);
            assertEquals("Snake", recent.getHistoryList().get(0).getTitle());
            list.layout(0, 0, 1080, 1920);
            assertTrue(list.getLayoutManager().findViewByPosition(0) instanceof RecyclerView);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gameDeepLinkOpensTheGamePage() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            // The news config the server sends switches games on.
            FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.ENABLE_GAMES.pref.key, true).commit();
            controller.newIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("op-news://games/open?migid=g1&migurl=https%3A%2F%2Fplay.games.example%2Fsnake%2Findex.html")));
            Intent open = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("https://play.games.example/snake/index.html", open.getStringExtra("EXTRA_URL"));
            assertEquals("g1", open.getStringExtra("EXTRA_ID"));
        }
    }

    @Test
    public void aGameLinkLoadsOnlyPagesOfTheGamesHosts() {
        // A link's url on the games hosts is the page the game page loads.
        Intent ours = new Intent(Intent.ACTION_VIEW, Uri.parse("op-news://games/play?gameId=g1&url=https%3A%2F%2Fplay.games.example%2Fsnake%2Findex.html"))
                .setClass(RuntimeEnvironment.getApplication(), GameDetailActivity.class);
        try (ActivityController<GameDetailActivity> game = Robolectric.buildActivity(GameDetailActivity.class, ours).setup()) {
            assertEquals("https://play.games.example/snake/index.html", shadowOf(game.get().webView).getLastLoadedUrl());
        }
        // A page elsewhere never gets the bridge: the game page closes without loading it.
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.ENABLE_GAMES.pref.key, true).commit();
            controller.newIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("op-news://games/open?migid=g1&migurl=https%3A%2F%2Fpages.example%2Fgame.html")));
            Intent open = shadowOf(controller.get()).getNextStartedActivity();
            try (ActivityController<GameDetailActivity> game = Robolectric.buildActivity(GameDetailActivity.class, open).setup()) {
                assertTrue(game.get().isFinishing());
                assertNull(shadowOf(game.get().webView).getLastLoadedUrl());
            }
        }
    }

    /** A game page made again as the phone turns (its load kept) hides its loading cover once the page is in. */
    @Test
    public void aTurnedGamePageHidesItsLoadingCoverOnceThePageIsIn() throws Exception {
        Intent snake = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("EXTRA_URL", "https://play.games.example/snake/index.html").putExtra("EXTRA_ID", "g1");
        try (ActivityController<GameDetailActivity> game = Robolectric.buildActivity(GameDetailActivity.class, snake).setup()) {
            waitFor(5, () -> shadowOf(game.get().webView).getLastLoadedUrl());
            game.recreate();
            WebView web = game.get().webView;
            shadowOf(web).getWebViewClient().onPageFinished(web, "https://play.games.example/snake/index.html");
            assertEquals(View.GONE, game.get().findViewById(R.id.loading_layout).getVisibility());
        }
    }

    @Test
    public void gamesCenterLinkOpensTheCenterWhichRunsTheHeldLaunch() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.ENABLE_GAMES.pref.key, true).commit();
            // The SDK's set-up is static and its resume hook went to an earlier test's application: the link hooks this one.
            SdkBootstrap.INSTANCE.setInitialized(false);
            // ogc=true holds the launch until the games center resumes.
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "op-news://games/open?ogc=true&migid=g1&migurl=https%3A%2F%2Fplay.games.example%2Fsnake%2Findex.html")));
            shadowOf(Looper.getMainLooper()).idle();
            SdkBootstrap.INSTANCE.setInitialized(true);
            Intent center = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(GameListActivity.class.getName(), center.getComponent().getClassName());
            try (ActivityController<GameListActivity> list = Robolectric.buildActivity(GameListActivity.class, center).setup()) {
                assertEquals(GameDetailActivity.class.getName(),
                        shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void gamesListFailureShowsRetryWhichLoadsTheList() throws Exception {
        HttpServer server = gamesServer(new AtomicInteger(1));
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            View empty = home.emptyView.view;
            waitFor(5, () -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());
            assertEquals(View.GONE, empty.findViewById(R.id.loading).getVisibility());
            assertTrue(home.mAdapter.getData().isEmpty());
            empty.findViewById(R.id.btn_refresh).performClick();
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
            assertEquals("Snake", ((GameItem) home.mAdapter.getData().get(0)).getTitle());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gamesListIsReusedForTwoHoursThenAskedForAgain() throws Exception {
        HttpServer server = gamesServer(new AtomicInteger());
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
        }
        server.stop(0);
        // Within two hours the list comes back from the cache, with the server gone.
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            waitFor(5, () -> home.mAdapter.getData().stream().anyMatch(g -> "Snake".equals(((GameItem) g).getTitle())));
            assertTrue(home.mAdapter.getData().stream().anyMatch(g -> "Snake".equals(((GameItem) g).getTitle())));
            // The cached games that have a cover head the list as a sliding banner row.
            waitFor(5, () -> ((GameItem) home.mAdapter.getData().get(0)).getBigCardList() != null);
            RecyclerView list = home.getViewBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View first = list.getLayoutManager().findViewByPosition(0);
            assertTrue(first instanceof RecyclerView);
        }
        // Later the server is asked again: it can't be reached, so the empty view offers a retry.
        GamesSdkPrefs.prefs.edit().putLong("data_refreshed_time", System.currentTimeMillis() - 3 * 3600_000L).commit();
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            View empty = home.emptyView.view;
            waitFor(5, () -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.findViewById(R.id.empty).getVisibility());
            assertTrue(home.mAdapter.getData().isEmpty());
        }
    }

    @Test
    public void leavingTheDaysSecondGameOffersTheOtherGames() throws Exception {
        // The Android clock reads today's date as the app's own clock does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        HttpServer server = gamesServer(new AtomicInteger());
        // The games config token turned the pop-ups on.
        GamesSdkPrefs.prefs.edit().putBoolean("KEY_GAME_HOME_POPUP_ON", true).commit();
        Intent snake = new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("EXTRA_URL", "https://play.games.example/snake/index.html").putExtra("EXTRA_ID", "g1");
        try {
            try (ActivityController<GameDetailActivity> first = Robolectric.buildActivity(GameDetailActivity.class, snake).setup()) {
                Thread.sleep(600);
                first.get().onBackPressed();
                assertTrue(first.get().isFinishing());
            }
            try (ActivityController<GameDetailActivity> second = Robolectric.buildActivity(GameDetailActivity.class, snake).setup()) {
                GameDetailActivity game = second.get();
                waitFor(5, () -> game.getViewModel().getGameItems() != null);
                Thread.sleep(600);
                game.onBackPressed();
                assertFalse(game.isFinishing());
                assertTrue(game.getMoreGamesDialogShowing());
                // The game being left is not offered again.
                assertEquals(1, game.getViewModel().getGameItems().size());
                assertEquals("Chess", game.getViewModel().getGameItems().get(0).getTitle());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void backOrTheHeaderLeavesTheGamesList() throws Exception {
        HttpServer server = gamesServer(new AtomicInteger());
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            waitFor(5, () -> !homeOf(controller.get()).mAdapter.getData().isEmpty());
            controller.get().getOnBackPressedDispatcher().onBackPressed();
            assertTrue(controller.get().isFinishing());
        }
        // The header's back arrow leaves it too.
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            controller.get().findViewById(R.id.tv_header).performClick();
            assertTrue(controller.get().isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void gameDeepLinkNeedsGamesOnAndBothIdAndUrl() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            String link = "op-news://games/open?migid=g1&migurl=https%3A%2F%2Fplay.games.example%2Fsnake%2Findex.html";
            FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.ENABLE_GAMES.pref.key, false).commit();
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.ENABLE_GAMES.pref.key, true).commit();
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("op-news://games/open?migid=g1")));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            // An empty game id is no id.
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("migid=g1", "migid="))));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }
}
