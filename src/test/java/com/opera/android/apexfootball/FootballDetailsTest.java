package com.opera.android.apexfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.webView;
import static com.opera.android.TestViews.find;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;
import com.opera.android.R;
import com.opera.android.TestViews;
import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment;
import com.opera.android.apexfootball.teamdetails.FootballTeamFragment;
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FootballMatchH5PageFragment;

/**
 * Football details from the app's start: a match of the football scores or a match card of the news feed opens the
 * match's details and their H5 pages; football links open team and tournament pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FootballDetailsTest {
    private static final MockWebServer server = new MockWebServer();
    private static String base;

    @Before
    public void setUp() throws Exception {
        if (base == null) {
            base = LocalHttps.startNews(server, request -> {
                String path = request.getPath();
                return LocalHttps.json(path.startsWith("/v1/category/manifestv2?") ? "{\"version\":\"1\",\"categories\":[]}"
                        // The main feed: a story, a live match and an ended one.
                        : path.startsWith("/v1/news/main?") ? "{\"request_id\":\"r1\",\"articles\":[{\"type\":\"normal\",\"title\":\"Story\","
                                + "\"news_id\":\"n1\",\"news_entry_id\":\"e1\",\"original_url\":\"" + base + "a/n1\"},{\"type\":\"match\",\"id\":\"7\","
                                + "\"status\":\"live\",\"played_time\":60,\"teams\":[{\"id\":\"t1\",\"name\":\"Lions\",\"score\":2},"
                                + "{\"id\":\"t2\",\"name\":\"Tigers\",\"score\":1}]},{\"type\":\"match\",\"id\":\"6\",\"status\":\"ended\",\"teams\":"
                                + "[{\"id\":\"t3\",\"name\":\"Eagles\",\"score\":3},{\"id\":\"t4\",\"name\":\"Bears\",\"score\":0}]}]}" : null);
            });
        }
        LocalHttps.findNews(server);
        // The app-wide news state is kept from an earlier test's start: this start builds its own.
        com.opera.android.NewsRestart.dropNewsFacade();
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T found = TestViews.waitFor(18, value);
        assertNotNull(found);
        return found;
    }

    @Test
    public void aMatchCardOpensTheMatchDetails() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            View name = waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Lions"));
            ((View) name.getParent()).performClick();
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            FootballMatchDetailsFragment details = waitFor(() -> find(fragments, FootballMatchDetailsFragment.class, true));
            // Its first tab is the match's info page, whose H5 page loads with the football bridges.
            assertNotNull(findText(details.getView(), "Football info tab"));
            FootballMatchH5PageFragment page = waitFor(() -> find(details.getChildFragmentManager(), FootballMatchH5PageFragment.class, true));
            WebView web = waitFor(() -> webView(page.getView()));
            String url = waitFor(() -> shadowOf(web).getLastLoadedUrl());
            assertTrue(url, url.startsWith("op-news://football/match?id=7") && url.contains("tab=info"));
            assertNotNull(shadowOf(web).getJavascriptInterface("football"));
            assertNotNull(shadowOf(web).getJavascriptInterface("football_report"));
            // The head-to-head tab shows its own page of the match.
            ((View) findText(details.getView(), "Football head to head tab").getParent()).performClick();
            FootballMatchH5PageFragment headToHead = waitFor(() -> details.getChildFragmentManager().getFragments().stream()
                    .map(f -> (FootballMatchH5PageFragment) f).filter(f -> f.isResumed()
                            && "head_to_head".equals(f.getMatchDetailViewModel().getPageInfoState().getValue().getId())).findFirst().orElse(null));
            String headToHeadUrl = waitFor(() -> shadowOf(webView(headToHead.getView())).getLastLoadedUrl());
            assertTrue(headToHeadUrl, headToHeadUrl.startsWith("op-news://football/match?id=7") && headToHeadUrl.contains("tab=head_to_head"));
        }
    }

    @Test
    public void anEndedMatchCardShowsTheFinalScoreWithoutTheFollowButton() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            // Below the live match.
            waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Lions"));
            ((androidx.recyclerview.widget.RecyclerView) controller.get().findViewById(R.id.start_page_recycler_view)).scrollBy(0, 600);
            View card = waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Eagles"));
            while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                card = (View) card.getParent();
            }
            assertTrue(findText(card, "3") != null && findText(card, "0") != null && findText(card, "Match end") != null);
            // Only a match still to start can be followed.
            assertEquals(View.GONE, card.findViewById(unnamed.ViewIds.follow_button).getVisibility());
        }
    }

    /** A link from outside, as the in-app browser's web view hands it to the app (a device's WebView asks before loading). */
    private static boolean openLink(ActivityController<NewsMainActivity> controller, String link) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        ShadowLooper.idleMainLooper();
        WebView web = webView(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView());
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void footballLinksOpenTheTournamentAndTeamPages() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            assertTrue(openLink(controller, "op-news://football/tournament?id=3&name=Premier%20League&country=England"));
            FootballTournamentFragment tournament = waitFor(() -> find(fragments, FootballTournamentFragment.class, true));
            assertNotNull(findText(tournament.getView(), "Premier League"));
            assertEquals(3, tournament.tournamentViewModel().getTournamentId());
            // Known from the link without its tabs, it shows its one H5 page.
            Fragment page = waitFor(() -> tournament.getChildFragmentManager().getFragments().isEmpty() ? null
                    : tournament.getChildFragmentManager().getFragments().get(0));
            WebView web = waitFor(() -> webView(page.getView()));
            assertEquals("op-news://football/tournament?id=3&name=Premier%20League&country=England", shadowOf(web).getLastLoadedUrl());
            assertNotNull(shadowOf(web).getJavascriptInterface("football_report"));
            // The football screen stays open: the team link opens the team page in it, over the tournament.
            assertTrue(openLink(controller, "op-news://football/team?id=5&name=Lions"));
            FootballTeamFragment team = waitFor(() -> find(fragments, FootballTeamFragment.class, true));
            assertNotNull(findText(team.getView(), "Lions"));
            assertEquals(R.id.footballTournament, androidx.navigation.fragment.NavHostFragment.findNavController(team)
                    .getPreviousBackStackEntry().getDestination().getId());
        }
    }

    @Test
    public void aPullReloadsTheMatchPageOnlyWhileNoLoadRuns() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            assertTrue(openLink(controller, "op-news://football/match?id=9"));
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            FootballMatchH5PageFragment page = waitFor(() -> find(fragments, FootballMatchH5PageFragment.class, true));
            WebView web = waitFor(() -> webView(page.getView()));
            String url = waitFor(() -> shadowOf(web).getLastLoadedUrl());
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = page.getBinding().swipeRefresh;
            java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner shows while the page loads (the page-load callbacks a device's WebView makes).
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            ShadowLooper.idleMainLooper();
            assertTrue(swipe.isRefreshing());
            // A pull during the load starts no other.
            web.loadUrl("about:blank");
            kotlinx.coroutines.Job pageJobs = kotlinx.coroutines.JobKt.getJob(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(page.getViewLifecycleOwner()).getCoroutineContext());
            int running = kotlin.sequences.SequencesKt.count(pageJobs.getChildren());
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // The pull's load (its page address is built on an IO thread) has looked at the load state and ended.
            assertTrue(TestViews.waitFor(18, () -> kotlin.sequences.SequencesKt.count(pageJobs.getChildren()) == running));
            assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
            // Once it finished the spinner stops, and a pull loads the page again with the spinner on.
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            ShadowLooper.idleMainLooper();
            assertTrue(!swipe.isRefreshing());
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()) ? url : null);
            assertTrue(swipe.isRefreshing());
        }
    }

    @Test
    public void aMatchAlreadyShownOpensOnceAndBadLinksOpenNothing() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            // Links without a numeric id, or a team or tournament without its name, or with no path, are no football pages.
            openLink(controller, "op-news://football/match?id=x");
            openLink(controller, "op-news://football?id=9");
            openLink(controller, "op-news://football/team?id=5");
            openLink(controller, "op-news://football/tournament?id=3");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(null, find(fragments, FootballMainFragment.class, true));
            openLink(controller, "op-news://football/match?id=9");
            FootballMatchDetailsFragment details = waitFor(() -> find(fragments, FootballMatchDetailsFragment.class, true));
            // The same match again while its details show stays on them: no second copy above the scores.
            openLink(controller, "op-news://football/match?id=9");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            androidx.navigation.NavController navigation = androidx.navigation.fragment.NavHostFragment.findNavController(details);
            assertEquals(R.id.footballMatchDetails, navigation.getCurrentDestination().getId());
            assertEquals(R.id.footballScores, navigation.getPreviousBackStackEntry().getDestination().getId());
            // Another match opens over it.
            openLink(controller, "op-news://football/match?id=10");
            assertTrue(TestViews.waitFor(18, () -> navigation.getCurrentBackStackEntry().getArguments().getLong("match_id") == 10));
            assertEquals(R.id.footballMatchDetails, navigation.getPreviousBackStackEntry().getDestination().getId());
        }
    }

    @Test
    public void backFromTheMatchDetailsGoesToTheScoresThenClosesTheFootballScreen() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            openLink(controller, "op-news://football/match?id=9");
            waitFor(() -> find(fragments, FootballMatchDetailsFragment.class, true));
            // The back key as a device hands it on: the main screen's back stack, whose top is the football screen.
            controller.get().onBackPressed();
            waitFor(() -> find(fragments, com.opera.android.apexfootball.scores.FootballScoresFragment.class, true));
            assertEquals(null, find(fragments, FootballMatchDetailsFragment.class, true));
            controller.get().onBackPressed();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(null, find(fragments, FootballMainFragment.class, true));
        }
    }

    @Test
    public void aMatchOfTheScoresOpensTheMatchDetails() throws Exception {
        // The user went through the football onboarding and follows a match of today (kept as the football database keeps it).
        android.content.Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("apex_football_datastore", 0).edit().putBoolean("onboarding_completed", true).commit();
        com.opera.android.apexfootball.model.Match match = new com.opera.android.apexfootball.model.Match(8, unnamed.MatchStatus.Ongoing,
                new com.opera.android.apexfootball.model.Team(1, "Lions", null, null, null, true, null, false),
                new com.opera.android.apexfootball.model.Team(2, "Tigers", null, null, null, true, null, false),
                System.currentTimeMillis() / 1000, new com.opera.android.apexfootball.model.MatchSpecificInfo(false, null, null, null, null, null),
                new com.opera.android.apexfootball.model.Tournament(3, "Premier League", null, null, null, true, false, null), null, false, null);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        match.writeToParcel(parcel, 0);
        com.opera.android.apexfootball.db.FootballDatabase database = androidx.room.Room.databaseBuilder(context,
                com.opera.android.apexfootball.db.FootballDatabase.class, "football.db").build();
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO `match` VALUES (8, ?)", new Object[] {parcel.marshall()});
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO `subscribed_match` VALUES (8)");
        database.close();
        parcel.recycle();
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            controller.get().newsFeedPage.feedController.tabs.items.get(unnamed.FeedTab.Section.FOOTBALL).cover.performClick();
            waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Lions - Tigers")).performClick();
            FragmentManager fragments = controller.get().getSupportFragmentManager();
            FootballMatchDetailsFragment details = waitFor(() -> find(fragments, FootballMatchDetailsFragment.class, true));
            FootballMatchH5PageFragment page = waitFor(() -> find(details.getChildFragmentManager(), FootballMatchH5PageFragment.class, true));
            assertEquals(8, page.getMatchDetailViewModel().getPageInfoState().getValue().getMatchId());
        }
    }

    @Test
    public void theMatchPagesBridgeNamesTheClientAndTakesBetsWhileItsViewStands() throws Exception {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            openLink(controller, "op-news://football/match?id=9");
            FootballMatchH5PageFragment page = waitFor(() -> find(controller.get().getSupportFragmentManager(), FootballMatchH5PageFragment.class, true));
            WebView web = waitFor(() -> webView(page.getView()));
            unnamed.FootballWebView.FootballJsBridge bridge = (unnamed.FootballWebView.FootballJsBridge) shadowOf(web).getJavascriptInterface("football");
            assertEquals("news", bridge.getClientName());
            assertEquals(java.util.Objects.toString(com.opera.android.bream.ClientInfo.get().getVersion(), ""), bridge.getClientVersion());
            // The bets the page makes form its slip.
            assertTrue(bridge.canMakeBet());
            bridge.makeBet("{\"odd\":1}", false);
            assertTrue(bridge.containsBet("{\"odd\":1}"));
            assertTrue(!bridge.containsBet("{\"odd\":2}"));
            // Once the page's view is gone it takes none.
            controller.pause().stop().destroy();
            assertTrue(!bridge.canMakeBet());
        }
    }
}
