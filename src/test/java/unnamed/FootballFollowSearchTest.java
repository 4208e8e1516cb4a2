package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.waitFor;
import static com.opera.android.TestViews.find;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;
import com.opera.android.recommendations.newsfeed_adapter.MatchCardViewHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A match followed on its news feed card gets its start alarm (FootballAlarmController, MatchAlarmJob); the
 * football search lists the stored tournaments, and picks them for following; the card of a match still to start
 * shows its kick-off.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "de-rDE")
public class FootballFollowSearchTest {
    private static final MockWebServer server = new MockWebServer();
    private static boolean started;
    /** Seconds from now to the kick-off of the feed's match. */
    private static volatile long kickOffIn;
    private ActivityController<NewsMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        FacebookTestSetup.start();
        // The providers a device starts from the manifest.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider.class,
                "com.news.app.global.es.newsfeed");
        if (!started) {
            started = true;
            server.setDispatcher(LocalHttps.answering(request -> {
                String path = request.getPath();
                long start = System.currentTimeMillis() / 1000 + kickOffIn;
                return LocalHttps.json(path.startsWith("/news/v1/category/manifestv2") ? "{\"version\":\"1\",\"categories\":[{\"id\":\"tech\",\"name\":\"Tech\",\"subscribed\":true}]}"
                        : path.startsWith("/news/v1/config/feed") ? "{\"enable_football\":true}"
                        : path.startsWith("/news/v1/news/main") ? "{\"articles\":[{\"type\":\"match\",\"id\":\"m7\",\"status\":\"not_started\",\"start_time\":" + start
                                + ",\"teams\":[{\"id\":\"t1\",\"name\":\"Lions\",\"logo\":\"l.png\"},{\"id\":\"t2\",\"name\":\"Tigers\",\"logo\":\"t.png\"}]}]}" : null);
            }));
            server.start();
        }
        // The news hosts kept from the app's last start, as MainTabsTest keeps them.
        LocalHttps.keptNews(server, "us", "user-1");
        com.opera.android.NewsRestart.dropNewsFacade();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    /** Opens the main screen and waits for the feed's match card; its holder. */
    private MatchCardViewHolder openTheMatchCard() throws Exception {
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(waitFor(6, () -> findText(root, "Lions") != null && NewsFeedStore.isFootballEnabled()));
        View card = findText(root, "Lions");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            card = (View) card.getParent();
        }
        return (MatchCardViewHolder) ((androidx.recyclerview.widget.RecyclerView) card.getParent()).getChildViewHolder(card);
    }

    /** Opens the main screen and taps the follow button of the feed's match card. */
    private void followTheMatch() throws Exception {
        openTheMatchCard().itemView.findViewById(ViewIds.follow_button).performClick();
    }

    @Test
    public void followingAMatchSchedulesItsStartAlarm() throws Exception {
        kickOffIn = TimeUnit.MINUTES.toSeconds(30);
        View card = openTheMatchCard().itemView;
        // A match still to start shows its kick-off time (the server's answer came less than a minute ago).
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm");
        long kickOff = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(kickOffIn);
        assertTrue(findText(card, time.format(kickOff)) != null || findText(card, time.format(kickOff - 60_000)) != null);
        card.findViewById(ViewIds.follow_button).performClick();
        // The alarm is the match's own unique work, due ten minutes before kick-off.
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(waitFor(6, () -> !alarms(work).isEmpty()));
        WorkInfo alarm = alarms(work).get(0);
        assertEquals(WorkInfo.State.ENQUEUED, alarm.getState());
        assertTrue(alarm.getTags().contains("football_match_alarm"));
        long delay = alarm.getInitialDelayMillis();
        assertTrue("delay " + delay, delay > TimeUnit.MINUTES.toMillis(19) && delay <= TimeUnit.MINUTES.toMillis(20));
    }

    @Test
    public void aMatchAboutToStartIsRemindedAtOnce() throws Exception {
        kickOffIn = TimeUnit.MINUTES.toSeconds(5);
        followTheMatch();
        // Under ten minutes to kick-off there is no work to wait for: the reminder shows now.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(6, () -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("4-football", reminder.getChannelId());
        // It tells the minutes left, rounded up (4 and some seconds: 5).
        String text = reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertTrue(text, text.endsWith(" 5"));
        assertTrue(alarms(WorkManager.getInstance(RuntimeEnvironment.getApplication())).isEmpty());
    }

    @Test
    public void aMatchMoreThanTwoDaysAheadIsFollowedWithoutAnAlarm() throws Exception {
        kickOffIn = TimeUnit.DAYS.toSeconds(3);
        followTheMatch();
        // It is followed (and stored so), but gets neither its alarm nor a reminder.
        assertTrue(waitFor(6, () -> followed().contains("m7")));
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(2, () -> !alarms(work).isEmpty());
        assertTrue(alarms(work).isEmpty());
        assertTrue(shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        // The next start reads it back: the card shows the match followed.
        controller.close();
        com.opera.android.NewsRestart.dropNewsFacade();
        MatchCardViewHolder card = openTheMatchCard();
        assertTrue(waitFor(6, () -> card.mIsFollowBound && card.mIsFollowing));
        // A tap unfollows it, for good.
        card.itemView.findViewById(ViewIds.follow_button).performClick();
        assertTrue(waitFor(6, () -> !card.mIsFollowing && followed().isEmpty()));
    }

    /** The followed match ids, as stored. */
    private static java.util.Set<String> followed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("team_follow", 0).getStringSet("followed_matches", java.util.Collections.emptySet());
    }

    /** Puts the tournament in the app's football store. */
    private static void storeTournament(TournamentEntity tournament) throws Exception {
        FootballRepository repository = ((com.opera.android.apexfootball.NewsApexFootballImpl) com.opera.android.App.apexFootballService())
                .getFootballRepository$news_app();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) ->
                repository.getDao().insertTournament(tournament, done));
    }

    /**
     * The football tab's scores page opens the live page (its live button), whose search button opens the search
     * screen; its query box narrows the results to the stored tournaments whose name or country holds the text.
     */
    @Test
    public void footballSearchBoxNarrowsTheTournaments() throws Exception {
        MainTabsTest.footballUser().close();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        storeTournament(new TournamentEntity(3, "Premier League", "", "England", 0, null));
        storeTournament(new TournamentEntity(4, "La Liga", "", "Spain", 0, null));
        View root = controller.get().getWindow().getDecorView();
        assertTrue(waitFor(6, NewsFeedStore::isFootballEnabled));
        controller.get().newsFeedPage.feedController.tabs.items.get(FeedTab.Section.FOOTBALL).cover.performClick();
        waitFor(6, () -> findText(root, "Live scores")).performClick();
        waitFor(6, () -> findText(root, "Search")).performClick();
        assertTrue(waitFor(6, () -> findText(root, "Premier League") != null && findText(root, "La Liga") != null));
        ((TextView) root.findViewById(ViewIds.search_text)).setText("spain");
        assertTrue(waitFor(6, () -> findText(root, "Premier League") == null && findText(root, "La Liga") != null));
        // The back key steps back through the football tab's screens: to the live page, then to the scores.
        controller.get().onBackPressed();
        assertTrue(waitFor(6, () -> root.findViewById(ViewIds.search_text) == null && findText(root, "Search") != null));
        controller.get().onBackPressed();
        assertTrue(waitFor(6, () -> findText(root, "Live scores") != null));
    }

    @Test
    public void footballSearchListsTheTournamentsToFollow() throws Exception {
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        // A tournament in the football store (as following it keeps it there).
        storeTournament(new TournamentEntity(3, "Premier League", "", "England", 0, null));
        // The favourite team card's setting button asks the football screens for the search (FavoriteTeamButtonClick).
        com.opera.android.App.apexFootballService().navigate(FootballSearchPage.INSTANCE);
        View root = controller.get().getWindow().getDecorView();
        assertTrue(waitFor(6, () -> findText(root, "Premier League") != null));
        SearchTournamentsFragment search = find(controller.get().getSupportFragmentManager(), SearchTournamentsFragment.class, true);
        // Its follow box picks the tournament for following.
        java.util.function.Supplier<android.widget.CheckBox> follow = () -> ((View) findText(root, "Premier League").getParent())
                .findViewById(ViewIds.follow_button);
        follow.get().performClick();
        androidx.recyclerview.widget.RecyclerView list = search.requireView().findViewById(R.id.result_recycler_view);
        assertTrue(waitFor(6, () -> follow.get().isChecked() && !list.isAnimating()
                && ((SearchTournamentAdapter) list.getAdapter()).getCurrentList().get(0).getSelected()));
        assertEquals(java.util.Collections.singletonList(3L), search.getSubscriptionViewModel().getTournamentsToSubscribe().getState().getValue());
        // A second tap (on the row shown picked) takes the pick back.
        follow.get().performClick();
        assertTrue(waitFor(6, () -> !follow.get().isChecked()
                && search.getSubscriptionViewModel().getTournamentsToSubscribe().getState().getValue().isEmpty()));
        // A tap on the row opens the tournament's page.
        ((View) findText(root, "Premier League").getParent()).performClick();
        assertTrue(waitFor(6, () -> find(controller.get().getSupportFragmentManager(),
                com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment.class, true) != null));
    }

    private static List<WorkInfo> alarms(WorkManager work) {
        try {
            return work.getWorkInfosForUniqueWork("football_match_alarm_m7").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

}
