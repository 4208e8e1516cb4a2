package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.waitForText;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.find;
import static com.opera.android.TestViews.waitFor;
import static com.opera.android.TestViews.playInSteps;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's bottom tabs, clicked as the user does; each page's first load goes to a local news server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    // One server for the process: the app keeps its news hosts in static state from one test to the next.
    private static final MockWebServer server = new MockWebServer();
    private static boolean started;
    /** Paths asked for, and the answers by path prefix (anything else: 404). */
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final String PICTURE = "{\"id\":\"t1\",\"url\":\"http://pictures.example/t1.jpg\",\"width\":320,\"height\":180}";
    private static final String AUTHOR = "\"user\":{\"id\":\"u9\",\"name\":\"Ann\"}";
    private ActivityController<NewsMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        FacebookTestSetup.start();
        paths.clear();
        answers.clear();
        // The news account's feed config: social posts, clips and squads on.
        answers.put("/news/v1/config/feed", "{\"enable_social\":true,\"enable_insta_clips\":true,\"enable_squad\":true}");
        if (!started) {
            started = true;
            server.setDispatcher(LocalHttps.answering(request -> {
                paths.add(request.getPath() + " " + request.getBody().readUtf8());
                // A clip's video: a tenth of a second of silence (a WAV file, which the player reads without a decoder), sent a second late.
                // Under /quick/ the same video comes at once; under /long/ a video of two seconds, at once; under /longer/ one of eight,
                // 16 kB every quarter of a second (two seconds in all), so that it is not played out before it is looked at.
                return request.getPath().startsWith("/videos/") ? new MockResponse().setBody(new Buffer().write(wav(1600)))
                        .setHeadersDelay(1, TimeUnit.SECONDS) : request.getPath().startsWith("/quick/") ? new MockResponse().setBody(new Buffer().write(wav(1600)))
                        : request.getPath().startsWith("/long/") ? new MockResponse().setBody(new Buffer().write(wav(32000)))
                        : request.getPath().startsWith("/longer/") ? new MockResponse().setBody(new Buffer().write(wav(128000)))
                                .throttleBody(16000, 250, TimeUnit.MILLISECONDS)
                        : LocalHttps.json(LocalHttps.byPrefix(answers, request.getPath()));
            }));
            server.start();
        }
        // The news hosts the app kept from its last start (hosts set for the device, origin 3) and its news user id there.
        LocalHttps.keptNews(server, "us", "user-1");
        // The app-wide news state is kept from an earlier test's start: this start builds its own from these settings.
        com.opera.android.NewsRestart.dropNewsFacade();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    /** Taps the section's tab in the bottom bar; its page is then shown. */
    private Fragment click(FeedTab.Section section) {
        NewsMainActivity activity = controller.get();
        activity.newsFeedPage.feedController.tabs.items.get(section).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(section.name());
        assertNotNull(page);
        assertTrue(page.isVisible());
        return page;
    }

    /** A WAV file of that many bytes of silence (8 kHz, 16 bits, one channel: 16000 bytes a second). */
    private static byte[] wav(int bytes) {
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + bytes);
        wav.put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000);
        return wav.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(bytes).array();
    }

    private static boolean asked(String prefix) {
        return times(prefix) > 0;
    }

    private static int times(String prefix) {
        int n = 0;
        for (String path : paths) {
            n += path.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void clipTabShowsTheClipsForYou() throws Exception {
        answers.put("/news/clip/v1/video/recommend/for_you", "{\"data\":[{\"type\":\"clip\",\"id\":\"c1\"," + AUTHOR
                + ",\"content\":\"Goal of the day\",\"thumbnail\":" + PICTURE + ",\"video\":{\"id\":\"v1\",\"width\":320,"
                + "\"height\":180,\"url\":\"http://videos.example/v1.mp4\",\"thumbnail\":" + PICTURE + "}}]}");
        VideoTabsFragment page = (VideoTabsFragment) click(FeedTab.Section.SOCIAL_VIDEOS);
        assertNotNull(waitForText(page.getView(), "Goal of the day"));
        assertTrue(asked("/news/clip/v1/video/recommend/for_you"));
        assertEquals(1, page.tabPager.getCurrentIndex());
    }

    /** The clips tab's page, once destroyed, hears no more of the feed state. */
    @Test
    public void aDestroyedClipTabNoLongerFollowsTheFeed() throws Exception {
        VideoTabsFragment page = (VideoTabsFragment) click(FeedTab.Section.SOCIAL_VIDEOS);
        controller.get().getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        page.currentCategory = null;
        // The categories load gives the feed state of an edition.
        com.opera.android.App.appState().getNewsFeedBackend().getFeedStateValue().set(
                new FeedState(java.util.Collections.emptyList(), java.util.Collections.emptyList(), AuthorizedDomainsConfig.DEFAULT));
        assertNull(page.currentCategory);
    }

    @Test
    public void squadTabShowsTheHotPosts() throws Exception {
        answers.put("/news/social/v1/community/posts/hot", "{\"data\":[{\"type\":\"post\",\"id\":\"p1\"," + AUTHOR
                + ",\"content\":\"Who wins tonight?\"}]}");
        SquadFragment page = (SquadFragment) click(FeedTab.Section.SQUAD);
        assertNotNull(waitForText(page.getView(), "Who wins tonight?"));
        assertTrue(asked("/news/social/v1/community/posts/hot"));
        // Its discover page's first load (the refresh indicator started as a pull does) asks once, on a thread of its own.
        assertTrue(com.opera.android.TestViews.waitFor(5, () -> asked("/news/social/v1/community/groups/daily/list")));
        assertEquals(1, times("/news/social/v1/community/groups/daily/list"));
    }

    @Test
    public void messagesTabShowsTheNotificationsFeed() throws Exception {
        answers.put("/news/v1/news/category/social", "{\"articles\":[{\"type\":\"normal\",\"title\":\"Ann replied to you\","
                + "\"news_id\":\"n1\",\"news_entry_id\":\"e1\",\"original_url\":\"http://articles.example/n1\"}]}");
        InboxFragment page = (InboxFragment) click(FeedTab.Section.MESSAGES);
        assertNotNull(waitForText(page.getView(), "Ann replied to you"));
        assertTrue(asked("/news/v1/news/category/social"));
        // Logged out, the messages tab has no filter, on either page.
        assertEquals(View.GONE, page.tabsFragment.filterButton.getVisibility());
        // Its messages page, behind log-in, offers the log-in.
        page.tabsFragment.viewPager.setCurrentItem(1, false);
        NotificationsFragment messages = (NotificationsFragment) page.tabsFragment.getTabFragment(1);
        assertNotNull(waitForText(messages.recyclerView, "Log in"));
        assertEquals(View.GONE, page.tabsFragment.filterButton.getVisibility());
    }

    /** Left for another tab and shown again, the notifications feed's pull reloads it and its refresh view goes again. */
    @Test
    public void aPullOnTheNotificationsFeedShownAgainEnds() throws Exception {
        answers.put("/news/v1/news/category/social", "{\"articles\":[{\"type\":\"normal\",\"title\":\"Ann replied to you\","
                + "\"news_id\":\"n1\",\"news_entry_id\":\"e1\",\"original_url\":\"http://articles.example/n1\"}]}");
        InboxFragment page = (InboxFragment) click(FeedTab.Section.MESSAGES);
        assertNotNull(waitForText(page.getView(), "Ann replied to you"));
        click(FeedTab.Section.PROFILE);
        assertTrue(click(FeedTab.Section.MESSAGES) == page);
        View handler = (View) ((SocialFeedsFragment) page.tabsFragment.getTabFragment(0)).recyclerView.getParent();
        View feed = (View) handler.getParent();
        int loads = times("/news/v1/news/category/social");
        com.opera.android.TestViews.pullDown(feed);
        LoadStateHolder pulled = (LoadStateHolder) ((com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler) handler).listener;
        assertTrue(pulled.isRefreshing());
        assertTrue(waitFor(5, () -> times("/news/v1/news/category/social") > loads && !pulled.isRefreshing()));
    }

    @Test
    public void profileTabLoggedOutOffersTheLogIn() throws Exception {
        ProfileFragment page = (ProfileFragment) click(FeedTab.Section.PROFILE);
        // Sign-in is not rebuilt: the tab shows its logged-out state, the log-in row instead of the account panel.
        assertNotNull(waitForText(page.getView(), "Log in"));
        assertEquals(View.GONE, page.getView().findViewById(ViewIds.user_info).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(ViewIds.my_profile).getVisibility());
    }

    /** Its view built again (back from a page that replaced it), the profile tab still follows the news locale. */
    @Test
    public void profileTabShownAgainFollowsTheLocale() throws Exception {
        ProfileFragment page = (ProfileFragment) click(FeedTab.Section.PROFILE);
        androidx.fragment.app.FragmentManager fm = controller.get().getSupportFragmentManager();
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        page.choiceProvider = null;
        // A new locale state is loaded: it reaches the page as its country and language choices.
        com.opera.android.App.appState().getLocaleController().cancel();
        assertNotNull(waitFor(5, () -> page.choiceProvider));
    }

    @Test
    public void footballTabShowsTodaysScores() throws Exception {
        // Three followed matches: two today, the later one kept first, and one tomorrow.
        long midnight = midnight();
        footballUser().close();
        follow(match(1, "Lions", "Tigers", midnight + 20 * 3600));
        follow(match(2, "Bears", "Wolves", midnight + 10 * 3600));
        follow(match(3, "Hawks", "Owls", midnight + 34 * 3600));
        FootballTabFragment page = (FootballTabFragment) click(FeedTab.Section.FOOTBALL);
        // The scores screen opens on today, between the day arrows.
        String today = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new java.util.Date());
        assertNotNull(waitForText(page.getView(), today));
        assertNotNull(findText(page.getView(), "Previous day"));
        // Its page lists today's followed matches, by kick-off.
        ViewGroup matches = (ViewGroup) waitForText(page.getView(), "Bears - Wolves").getParent();
        assertEquals(2, matches.getChildCount());
        assertEquals("Lions - Tigers", ((TextView) matches.getChildAt(1)).getText().toString());
        // Three days ahead is the last page: its next-day arrow goes.
        for (int i = 0; i < 3; i++) {
            findText(page.getView(), "Next day").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(findText(page.getView(), "Next day"));
        assertNotNull(findText(page.getView(), "Previous day"));
        // The day's title opens the calendar on this month, which marks tomorrow as a match day.
        page.getView().findViewById(R.id.day_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_YEAR, 1);
        if (tomorrow.get(java.util.Calendar.DAY_OF_MONTH) == 1) {
            findText(page.getView(), "Next month").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        String month = new java.text.SimpleDateFormat("MMM yyyy").format(tomorrow.getTime());
        ViewGroup grid = ((ViewGroup) waitForText(page.getView(), month).getParent()).findViewById(R.id.calendar_grid);
        TextView day = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            // The month's own days come after the previous month's.
            if (cell.getText().toString().equals(String.valueOf(tomorrow.get(java.util.Calendar.DAY_OF_MONTH)))) day = cell;
        }
        TextView matchDay = day;
        assertTrue(waitFor(5, () -> ((android.graphics.drawable.ColorDrawable) matchDay.getBackground()).getColor() == android.graphics.Color.rgb(0xE8, 0xF0, 0xFE)));
        // Picking it turns the scores to it and shows it in the header, whose tap closes the calendar on its matches.
        matchDay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String tomorrowTitle = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(tomorrow.getTime());
        assertEquals(tomorrowTitle, ((TextView) page.getView().findViewById(R.id.day_title)).getText().toString());
        TextView header = page.getView().findViewById(R.id.header_selector);
        assertEquals(tomorrowTitle, header.getText().toString());
        header.performClick();
        assertNotNull(waitForText(page.getView(), "Hawks - Owls"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.calendar).getVisibility());
    }

    @Test
    public void footballTabOfANewUserRunsItsOnboarding() throws Exception {
        // A new user who follows a match: the tab opens the football onboarding, whose teams are the match's.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        RuntimeEnvironment.getApplication().getSharedPreferences("apex_football_datastore", 0).edit().clear().commit();
        follow(match(1, "Lions", "Tigers", midnight() + 20 * 3600));
        FootballTabFragment page = (FootballTabFragment) click(FeedTab.Section.FOOTBALL);
        waitForText(page.getView(), "Get started").performClick();
        // A tap on a team picks it; confirm follows it and asks for the favourite among the picked teams.
        ((View) waitForText(page.getView(), "Tigers").getParent()).performClick();
        findText(page.getView(), "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(waitForText(page.getView(), "Your favourite team"));
        assertNull(findText(page.getView(), "Lions"));
        ((View) findText(page.getView(), "Tigers").getParent()).performClick();
        findText(page.getView(), "Confirm").performClick();
        // The onboarding ends on the scores, stored as done, with the team followed as the favourite club.
        assertNotNull(waitForText(page.getView(), "Lions - Tigers"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("apex_football_datastore", 0)
                .getBoolean("onboarding_completed", false));
        FootballRepository repository = ((com.opera.android.apexfootball.NewsApexFootballImpl) com.opera.android.App.apexFootballService())
                .getFootballRepository$news_app();
        List<?> teams = (List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> kotlinx.coroutines.flow.FlowKt.first(repository.getDao().teams(), done));
        assertEquals(1, teams.size());
        assertEquals(2, ((SubscribedTeam) teams.get(0)).team.getId());
        assertEquals(com.opera.android.apexfootball.db.TeamSubscriptionType.Favourite, ((SubscribedTeam) teams.get(0)).subscriptionType);
    }

    /** The user went through the football onboarding before, so the tab opens on the scores; the football database. */
    public static com.opera.android.apexfootball.db.FootballDatabase footballUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("apex_football_datastore", 0).edit()
                .putBoolean("onboarding_completed", true).commit();
        return androidx.room.Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                com.opera.android.apexfootball.db.FootballDatabase.class, "football.db").build();
    }

    /** Today's midnight, in seconds. */
    public static long midnight() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        return day.getTimeInMillis() / 1000;
    }

    /** A match of the Premier League between teams 1 and 2 (so named); its kick-off in seconds. */
    private static com.opera.android.apexfootball.model.Match match(long id, String home, String away, long kickOff) {
        return new com.opera.android.apexfootball.model.Match(id, MatchStatus.Ongoing,
                new com.opera.android.apexfootball.model.Team(1, home, null, null, null, true, null, false),
                new com.opera.android.apexfootball.model.Team(2, away, null, null, null, true, null, false), kickOff,
                new com.opera.android.apexfootball.model.MatchSpecificInfo(false, null, null, null, null, null),
                new com.opera.android.apexfootball.model.Tournament(3, "Premier League", null, null, null, true, false, null), null, false, null);
    }

    /** Follows the match through the app's football service, as a match card's follow button does. */
    private static void follow(com.opera.android.apexfootball.model.Match match) throws InterruptedException {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, done) -> {
            MatchActionsViewModel.Companion.follow(scope, match, true);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Follows a match, kept as the football database keeps it; its kick-off in seconds. */
    public static void followMatch(com.opera.android.apexfootball.db.FootballDatabase database, long id, String home, String away, long kickOff) {
        com.opera.android.apexfootball.model.Match match = match(id, home, away, kickOff);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        match.writeToParcel(parcel, 0);
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO `match` VALUES (?, ?)", new Object[] {id, parcel.marshall()});
        database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO `subscribed_match` VALUES (?)", new Object[] {id});
        parcel.recycle();
    }

    @Test
    public void tappingAClipOpensItsDetailPage() throws Exception {
        answers.put("/news/clip/v1/video/recommend/for_you", "{\"data\":[{\"type\":\"clip\",\"id\":\"c1\"," + AUTHOR
                + ",\"content\":\"Goal of the day\",\"description\":\"From the halfway line\",\"thumbnail\":" + PICTURE
                + ",\"video\":{\"id\":\"v1\",\"width\":320,\"height\":180,\"url\":\"http://videos.example/v1.mp4\",\"thumbnail\":"
                + PICTURE + "}}]}");
        VideoTabsFragment page = (VideoTabsFragment) click(FeedTab.Section.SOCIAL_VIDEOS);
        // A tap on the clip's text opens the clip (the row's "holder" action).
        waitForText(page.getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipDetailFragment detail = find(controller.get().getSupportFragmentManager(), ClipDetailFragment.class);
        assertNotNull(detail);
        assertTrue(detail.isVisible());
        // The clip's page: its author and its description under the player.
        assertNotNull(waitForText(detail.getView(), "Ann"));
        assertNotNull(waitForText(detail.getView(), "From the halfway line"));
    }

    /** The social server lets a tourist in and takes likes. */
    private static void touristLikes() {
        answers.put("/news/social/v1/user/login_guest", "{\"data\":{\"access_token\":\"t0\",\"user\":{\"id\":\"g1\",\"name\":\"Guest\"}}}");
        answers.put("/news/social/v1/social/users/g1", "{\"data\":{\"id\":\"g1\",\"name\":\"Guest\"}}");
        answers.put("/news/social/v1/activity/feedback", "{\"code\":0}");
    }

    /** A tap on the like button sends the like of that target once, as "like", and the button shows it made; a second takes it back. */
    private static void likeIsSentOnce(ReactionButton button, String target) throws InterruptedException {
        // A like waits for the server's feed config, which comes in beside the lists.
        assertTrue(com.opera.android.TestViews.waitFor(5, () -> com.opera.android.App.appState().getNewsFeedBackend().feedHost.feedConfig != null));
        button.container.performClick();
        for (int i = 0; i < 100 && times("/news/social/v1/activity/feedback") == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paths.toString(), 1, times("/news/social/v1/activity/feedback {\"target\":" + target + ",\"action\":\"like\""));
        assertEquals(1, times("/news/social/v1/activity/feedback"));
        assertTrue(button.isActive());
        // A second tap (past the guard against quick repeated taps) takes the like back.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        button.container.performClick();
        com.opera.android.TestViews.waitFor(5, () -> times("/news/social/v1/activity/feedback") == 2);
        assertEquals(paths.toString(), 1, times("/news/social/v1/activity/feedback {\"target\":" + target + ",\"action\":\"remove_like\""));
        assertFalse(button.isActive());
    }

    @Test
    public void aLikeOnAClipPageIsSentOnce() throws Exception {
        answers.put("/news/clip/v1/video/recommend/for_you", "{\"data\":[{\"type\":\"clip\",\"id\":\"c1\"," + AUTHOR
                + ",\"content\":\"Goal of the day\",\"thumbnail\":" + PICTURE + ",\"video\":{\"id\":\"v1\",\"width\":320,"
                + "\"height\":180,\"url\":\"http://videos.example/v1.mp4\",\"thumbnail\":" + PICTURE + "}}]}");
        touristLikes();
        waitForText(click(FeedTab.Section.SOCIAL_VIDEOS).getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipDetailFragment page = find(controller.get().getSupportFragmentManager(), ClipDetailFragment.class);
        assertNotNull(waitForText(page.getView(), "Ann"));
        likeIsSentOnce(page.likeButtons, "{\"id\":\"c1\",\"type\":\"clip\"}");
    }

    @Test
    public void aClipLikeTakesANormalLogInWhereTheConfigAsksForIt() throws Exception {
        // The news account's feed config asks a normal log-in for clip likes; the app starts again and reads it.
        answers.put("/news/v1/config/feed", "{\"enable_social\":true,\"enable_insta_clips\":true,\"clip\":{\"request_auth_actions\":[\"like_clip\"]}}");
        answers.put("/news/clip/v1/video/recommend/for_you", "{\"data\":[{\"type\":\"clip\",\"id\":\"c1\"," + AUTHOR
                + ",\"content\":\"Goal of the day\",\"thumbnail\":" + PICTURE + ",\"video\":{\"id\":\"v1\",\"width\":320,"
                + "\"height\":180,\"url\":\"http://videos.example/v1.mp4\",\"thumbnail\":" + PICTURE + "}}]}");
        touristLikes();
        controller.close();
        com.opera.android.NewsRestart.dropNewsFacade();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        waitForText(click(FeedTab.Section.SOCIAL_VIDEOS).getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipDetailFragment page = find(controller.get().getSupportFragmentManager(), ClipDetailFragment.class);
        assertNotNull(waitForText(page.getView(), "Ann"));
        FeedHost host = com.opera.android.App.appState().getNewsFeedBackend().feedHost;
        assertTrue(com.opera.android.TestViews.waitFor(5, () -> host.feedConfig != null && host.feedConfig.normalLoginScenes.contains(NotificationKind.LIKE_CLIP)));
        page.likeButtons.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The log-in page opens; no tourist log-in, and no like yet.
        android.content.Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.opera.android.news.social.LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, times("/news/social/v1/user/login_guest") + times("/news/social/v1/activity/feedback"));
    }

    /** The squad tab's hot list answers one post with that content (and the rest of its JSON): its tap opens its page. */
    private SquadPostDetailFragment openSquadPost(String content, String more) throws Exception {
        answers.put("/news/social/v1/community/posts/hot", "{\"data\":[{\"type\":\"post\",\"id\":\"p1\"," + AUTHOR
                + ",\"content\":\"" + content + "\"" + more + "}]}");
        TextView post = waitForText(click(FeedTab.Section.SQUAD).getView(), content);
        // Past the rows' guard against quick repeated taps (300 ms of uptime).
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        post.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(controller.get().getSupportFragmentManager(), SquadPostDetailFragment.class);
    }

    /** A post's two-second video, which the local server answers. */
    private String video() {
        return ",\"video\":{\"id\":\"m1\",\"width\":320,\"height\":180,\"duration\":2,\"url\":\"" + server.url("/long/m1.wav")
                + "\",\"thumbnail\":" + PICTURE + "}";
    }

    @Test
    public void aLikeOnASquadPostPageIsSentOnce() throws Exception {
        touristLikes();
        SquadPostDetailFragment page = openSquadPost("Who wins tonight?", "");
        assertNotNull(waitForText(page.getView(), "Ann"));
        likeIsSentOnce(page.likeButtons, "{\"id\":\"p1\",\"type\":\"post\"}");
    }

    @Test
    public void aLikeOnAnotherSquadPostLeavesTheVideoPostsCounts() throws Exception {
        touristLikes();
        answers.put("/news/social/v1/community/posts/hot", "{\"data\":[{\"type\":\"post\",\"id\":\"p2\"," + AUTHOR
                + ",\"content\":\"Who wins tonight?\",\"like_count\":9},{\"type\":\"post\",\"id\":\"p1\"," + AUTHOR
                + ",\"content\":\"Our corner kick\",\"like_count\":3" + video() + "}]}");
        View list = click(FeedTab.Section.SQUAD).getView();
        TextView other = waitForText(list, "Who wins tonight?");
        VideoPostViewHolder2 video = (VideoPostViewHolder2) rowOf(waitForText(list, "Our corner kick"));
        assertEquals("3", video.snapshotHelper.likeCount.getText().toString());
        // The other post's like (and its take-back) on its page leaves the video post's counts shown at the video's end.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        other.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SquadPostDetailFragment page = find(controller.get().getSupportFragmentManager(), SquadPostDetailFragment.class);
        assertNotNull(waitForText(page.getView(), "Ann"));
        likeIsSentOnce(page.likeButtons, "{\"id\":\"p2\",\"type\":\"post\"}");
        assertEquals("3", video.snapshotHelper.likeCount.getText().toString());
    }

    /** The list row that shows the view. */
    private static androidx.recyclerview.widget.RecyclerView.ViewHolder rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return ((androidx.recyclerview.widget.RecyclerView) view.getParent()).getChildViewHolder(view);
    }

    @Test
    public void aSquadPostsVideoPlaysOnItsPageWhosePlayButtonPausesAndPlaysIt() throws Exception {
        SquadPostDetailFragment page = openSquadPost("Our corner kick", video());
        // The post's row, the page's first, is its list's active row: its player loads the post's video from the server
        // and plays it as the page opens; the time its controls show moves to the video's end, where their button says Play.
        VideoPostViewHolder2 row = (VideoPostViewHolder2) page.recyclerView.getChildViewHolder(page.recyclerView.getChildAt(0));
        OwnerState player = (OwnerState) FeedTypes.findPlayer(page.getContext(), (KeyedEntry) row.item);
        assertNotNull("the post's row plays", player);
        TextView time = row.videoControl.currentTimeView;
        playInSteps(() -> row.videoControl.state == com.opera.android.news.social.media.widget.VideoPlayer.PlayerState.COMPLETE);
        assertTrue(paths.toString(), asked("/long/m1.wav"));
        assertEquals("0:02", time.getText().toString());
        View button = row.videoControl.playButton;
        assertEquals("Play", button.getContentDescription());
        // A tap on it plays the video again, and it says Pause; a second tap pauses it, and it says Play.
        button.performClick();
        assertTrue(player.video.exoPlayer.getPlayWhenReady());
        assertEquals("Pause", button.getContentDescription());
        button.performClick();
        assertFalse(player.video.exoPlayer.getPlayWhenReady());
        assertEquals("Play", button.getContentDescription());
    }

    /** The clips tab's clip "Goal of the day", its video (with the fields given) at that address. */
    private void answerClip(String fields, String videoUrl) {
        answers.put("/news/clip/v1/video/recommend/for_you", "{\"data\":[{\"type\":\"clip\",\"id\":\"c1\"," + AUTHOR
                + ",\"content\":\"Goal of the day\",\"thumbnail\":" + PICTURE + ",\"video\":{\"id\":\"v1\",\"width\":320,\"height\":180,"
                + fields + "\"url\":\"" + videoUrl + "\",\"thumbnail\":" + PICTURE + "}}]}");
    }

    /** Runs the clock in small steps (3 ms a step, 60 ms of real time for the player's threads) until it is done, 9 s at most. */
    private static void loadInSmallSteps(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.MILLISECONDS);
        }
    }

    /** The clips tab's clip "Goal of the day", whose up-next clip "Save of the week" has its video (with the fields given) at the path. */
    private void answerUpNext(String fields, String path) {
        answerClip("", "http://videos.example/v1.mp4");
        answers.put("/news/clip/v1/video/posts/up_next/c1", "{\"data\":[{\"type\":\"clip\",\"id\":\"c2\"," + AUTHOR
                + ",\"content\":\"Save of the week\",\"thumbnail\":" + PICTURE + ",\"video\":{\"id\":\"v2\",\"width\":320,\"height\":180,"
                + fields + "\"url\":\"" + server.url(path) + "\",\"thumbnail\":" + PICTURE + "}}]}");
    }

    @Test
    public void aClipWhoseVideoLoadsQuicklyIsNotReportedFrozen() throws Exception {
        answerUpNext("", "/quick/v2.wav");
        VideoTabsFragment page = (VideoTabsFragment) click(FeedTab.Section.SOCIAL_VIDEOS);
        waitForText(page.getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForText(controller.get().getWindow().getDecorView(), "Save of the week").performClick();
        // The player loads it in small steps of the clock (3 ms a step, 60 ms of real time), under 500 ms in all.
        java.util.function.BooleanSupplier loaded = () -> VideoPlayerCache.instance != null && VideoPlayerCache.instance.playerPool.snapshot().values().stream()
                .anyMatch(p -> p instanceof OwnerState && ((OwnerState) p).uri.toString().contains("/quick/") && !((OwnerState) p).firstLoad);
        loadInSmallSteps(loaded);
        assertTrue("the quick video's first load ended", loaded.getAsBoolean());
        // Then the next batch of news events, after the video's request, goes out without a video_frozen event.
        java.util.function.Supplier<String> batch = () -> paths.stream().skip(paths.indexOf(paths.stream().filter(p -> p.startsWith("/quick/"))
                .findFirst().orElse(null)) + 1).filter(p -> p.startsWith("/news/log_session_events")).findFirst().orElse(null);
        for (int i = 0; i < 200 && batch.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertNotNull(paths.toString(), batch.get());
        assertFalse(paths.toString(), paths.toString().contains("video_frozen"));
    }

    @Test
    public void aClipWhoseVideoLoadsLongIsReportedFrozen() throws Exception {
        answerUpNext("", "/videos/v2.wav");
        VideoTabsFragment page = (VideoTabsFragment) click(FeedTab.Section.SOCIAL_VIDEOS);
        waitForText(page.getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clip page's up-next clip plays in the clip player, which loads its video from the server.
        waitForText(controller.get().getWindow().getDecorView(), "Save of the week").performClick();
        String frozen = "{\"event_type\":\"video_frozen\"";
        for (int i = 0; i < 200 && !paths.toString().contains(frozen); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // The wait for its data (over 500 ms) goes out with the next batch of the app's news events.
        assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.startsWith("/news/log_session_events") && p.contains(frozen)
                && p.contains("\"news_type\":\"clip\",\"player_time\":0,\"duration\":") && p.contains("\"source_type\":\"normal\"}")));
    }

    @Test
    public void anUpNextClipPlaysInItsPageWhosePlayButtonPausesAndPlaysIt() throws Exception {
        answerUpNext("\"duration\":8,", "/longer/v2.wav");
        waitForText(click(FeedTab.Section.SOCIAL_VIDEOS).getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForText(controller.get().getWindow().getDecorView(), "Save of the week").performClick();
        // The "Up next" page plays the clip as it shows, with no tap on play, once its video is loaded (the page shows
        // and the video loads in small steps of the clock with real time between, for the player's threads; the clip is
        // eight seconds long and sent over two, as a shorter one could be played out before it is looked at).
        java.util.function.Supplier<ClipPlayerFragment> shown = () -> find(controller.get().getSupportFragmentManager(), ClipPlayerFragment.class, true);
        loadInSmallSteps(() -> shown.get() != null);
        ClipPlayerFragment page = shown.get();
        OwnerState player = (OwnerState) page.player;
        loadInSmallSteps(() -> !player.firstLoad);
        assertTrue(paths.toString(), asked("/longer/v2.wav"));
        View button = page.controls.playButton;
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertEquals("Pause", button.getContentDescription());
        // A tap on the play button pauses the video, a second one plays it on.
        button.performClick();
        assertFalse(player.video.exoPlayer.getPlayWhenReady());
        assertEquals(com.opera.android.news.social.media.widget.VideoPlayer.PlayerState.PAUSE, page.controls.state);
        assertEquals("Play", button.getContentDescription());
        button.performClick();
        assertTrue(player.video.exoPlayer.getPlayWhenReady());
        assertEquals("Pause", button.getContentDescription());
        // The time its controls show moves past 0:00 up to the clip's length, which they show at its end.
        TextView time = page.controls.currentTimeView;
        TextView length = page.controls.endTimeView;
        playInSteps(() -> "0:08".contentEquals(time.getText()) && "0:08".contentEquals(length.getText()));
        assertEquals("0:08", time.getText().toString());
        assertEquals("0:08", length.getText().toString());
    }

    @Test
    public void clipsHomeOpensTheVideoTabsOnForYou() throws Exception {
        try {
            // From the news tab, the clips home (social links, the news bar's clip action) opens the video tabs.
            SocialNavigator.openHome();
            shadowOf(Looper.getMainLooper()).idle();
            VideoTabsFragment page = (VideoTabsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SOCIAL_VIDEOS");
            assertNotNull(page);
            assertTrue(page.isVisible());
            assertEquals(VideoTabsFragment.TabType.FOR_YOU.ordinal(), page.tabPager.getCurrentIndex());
            // Already there on the following page: it turns back to for-you.
            page.tabPager.viewPager.setCurrentItem(VideoTabsFragment.TabType.FOLLOW.ordinal(), false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(VideoTabsFragment.TabType.FOLLOW.ordinal(), page.tabPager.getCurrentIndex());
            SocialNavigator.openHome();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(VideoTabsFragment.TabType.FOR_YOU.ordinal(), page.tabPager.getCurrentIndex());
            // Asked for before the main screen starts (a social link): the video tabs open a second after it shows.
            controller.close();
            controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            page = (VideoTabsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SOCIAL_VIDEOS");
            assertTrue(page.isVisible());
        } finally {
            // The event is sticky: later starts in this process would get it again.
            java.lang.reflect.Field stickies = com.opera.android.EventDispatcher2.class.getDeclaredField("stickyEvents");
            stickies.setAccessible(true);
            ((Map<?, ?>) stickies.get(null)).clear();
        }
    }

    @Test
    public void videoTabsEventOpensThePageAskedFor() throws Exception {
        // The page asked for waits on the tab bar (pendingVideoTab) until the video tabs are built, then shows first.
        com.opera.android.EventDispatcher2.post(new OpenVideoTabsEvent(VideoTabsFragment.TabType.FOLLOW));
        shadowOf(Looper.getMainLooper()).idle();
        VideoTabsFragment page = (VideoTabsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("SOCIAL_VIDEOS");
        assertTrue(page.isVisible());
        assertEquals(VideoTabsFragment.TabType.FOLLOW.ordinal(), page.tabPager.getCurrentIndex());
        assertNull(controller.get().newsFeedPage.feedController.pendingVideoTab);
    }

    /** Opens Goal of the day from the clips tab, its video answered from the path given. */
    private ClipDetailFragment openGoalOfTheDay(String fields, String videoPath) throws Exception {
        answerClip(fields, server.url(videoPath).toString());
        waitForText(click(FeedTab.Section.SOCIAL_VIDEOS).getView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipDetailFragment page = find(controller.get().getSupportFragmentManager(), ClipDetailFragment.class);
        return page;
    }

    @Test
    public void aClipOpenedFromTheClipsTabPlaysItsVideo() throws Exception {
        ClipDetailFragment page = openGoalOfTheDay("", "/quick/v1.wav");
        // The clip page's player loads the clip's video from the server and plays it: its position moves.
        java.util.function.Supplier<VideoPlayer2> player = () -> FeedTypes.findPlayer(page.getContext(), page.feedItem);
        loadInSmallSteps(() -> player.get() != null && player.get().getCurrentPosition() > 0);
        assertTrue(paths.toString(), asked("/quick/v1.wav"));
        assertTrue(player.get().getCurrentPosition() > 0);
    }

    @Test
    public void aClipPlayedToItsEndShowsPlayAndATapPlaysItAgainFromItsStart() throws Exception {
        ClipDetailFragment page = openGoalOfTheDay("\"duration\":8,", "/longer/v1.wav");
        com.opera.android.news.social.media.widget.VideoControlView controls = page.videoControlView;
        // While it first plays, its end time is the clip's length that the feed gives, in seconds.
        com.opera.android.news.social.media.widget.VideoPlayer.PlayerState play =
                com.opera.android.news.social.media.widget.VideoPlayer.PlayerState.PLAY;
        loadInSmallSteps(() -> controls.state == play);
        assertEquals(play, controls.state);
        assertEquals("0:08", controls.endTimeView.getText().toString());
        // The clip, longer than seven seconds, plays on with no tap. Played to its end (the player's completion listener
        // tells it), the clip's controls read COMPLETE: the complete layout shows, with the clip's end time, and the play
        // button says "Play".
        com.opera.android.news.social.media.widget.VideoPlayer.PlayerState complete =
                com.opera.android.news.social.media.widget.VideoPlayer.PlayerState.COMPLETE;
        playInSteps(() -> controls.state == complete);
        assertEquals(complete, controls.state);
        assertTrue(controls.completeLayout.getVisibility() == View.VISIBLE);
        assertEquals("0:08", controls.currentTimeView.getText().toString());
        assertEquals("Play", controls.playButton.getContentDescription());
        // A tap on it plays the clip again from its start, and it says "Pause".
        controls.playButton.performClick();
        OwnerState player = (OwnerState) FeedTypes.findPlayer(page.getContext(), page.feedItem);
        assertEquals(com.opera.android.news.social.media.widget.VideoPlayer.PlayerState.PLAY, controls.state);
        assertTrue(player.video.exoPlayer.getPlayWhenReady() && player.video.exoPlayer.getCurrentPosition() < 500);
        assertEquals("Pause", controls.playButton.getContentDescription());
        assertTrue(controls.completeLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aClipPlayedOutOpensItsUpNextClipWithNextAndAClipWithNoneTheShareSheetWithMore() throws Exception {
        // Goal of the day has Save of the week up next, which comes before its video (sent a second late); Save of the
        // week has nothing up next (no answer for it).
        answerUpNext("", "/quick/v2.wav");
        openGoalOfTheDay("", "/videos/v1.wav");
        View screen = controller.get().getWindow().getDecorView();
        // Played out, the clip's complete layout shows Next, which opens the up-next clip's page.
        waitFor(10, () -> findText(screen, "Next")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipDetailFragment page = find(controller.get().getSupportFragmentManager(), ClipDetailFragment.class, true);
        assertEquals("c2", page.feedItem.id);
        // Played out, that one shows the share buttons instead, whose More opens the share sheet.
        waitFor(10, () -> findText(page.getView(), "More ways to share")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(screen, "Copy link"));
    }

    @Test
    public void aSquadPostPagesShareCopiesThePostsShareText() throws Exception {
        SquadPostDetailFragment page = openSquadPost("Who wins tonight?", ",\"share_text\":\"https://squad.example/post/p1\"");
        // The post's Share opens the share sheet, whose Copy link puts the post's share text on the clipboard.
        waitFor(5, () -> page.getView().<View>findViewById(ViewIds.share_menu)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(controller.get().getWindow().getDecorView(), "Copy link").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://squad.example/post/p1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The shown view under the root whose word (content description) is that, or null. */
    private static View described(View root, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    @Test
    public void aSquadPostsFullScreenButtonPlaysItsVideoFullScreenAndItsBackArrowReturnsToThePost() throws Exception {
        SquadPostDetailFragment page = openSquadPost("Our corner kick", video());
        // The post's video shows its full-screen button, which says what it is; it opens the full-screen page.
        View button = waitFor(5, () -> described(page.getView(), "Full screen"));
        int loads = times("/long/m1.wav");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FullscreenClipFragment full = find(controller.get().getSupportFragmentManager(), FullscreenClipFragment.class, true);
        assertNotNull(full);
        // It loads the post's video from the server and plays it: the time its controls show moves.
        TextView time = full.videoController.currentTimeView;
        playInSteps(() -> times("/long/m1.wav") > loads && !"0:00".contentEquals(time.getText()));
        assertTrue(paths.toString(), times("/long/m1.wav") > loads);
        assertFalse(time.getText().toString(), "0:00".contentEquals(time.getText()));
        // Its back arrow returns to the post's page.
        described(full.getView(), "Back").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(controller.get().getSupportFragmentManager(), FullscreenClipFragment.class));
        assertTrue(page.isVisible());
    }
}
