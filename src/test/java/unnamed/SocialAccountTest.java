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

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.opera.android.App;
import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;
import com.opera.android.TestViews;
import com.opera.android.news.social.FirebaseSmsActivity;
import com.opera.android.news.social.LoginActivity;
import com.opera.android.settings.UserProfileSettingsFragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The social account jobs from the main screen: log in, edit the profile, post; the social server is a local one. */
@RunWith(RobolectricTestRunner.class)
public class SocialAccountTest {
    // One server for the process (the app keeps its news hosts in static state); requests are kept as "METHOD path body authorization".
    private static final MockWebServer server = new MockWebServer();
    private static boolean started;
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private ActivityController<NewsMainActivity> controller;
    private ProfileFragment profile;
    /** Facebook's Graph API (graph.facebook.com, through the system's https proxy), which answers the user's profile. */
    private static final MockWebServer graph = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        if (!System.getProperties().containsKey("https.proxyHost")) {
            LocalHttps.serve(graph, true, "graph.facebook.com");
            graph.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override
                public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    return request.getMethod().equals("CONNECT") ? peek()
                            : LocalHttps.json(request.getPath().matches("/v[0-9.]+/me\\?.*") ? "{\"id\":\"f7\",\"name\":\"Cy\"}" : null);
                }

                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            graph.start(java.net.InetAddress.getByName("localhost"), 0);
            System.setProperty("https.proxyHost", graph.getHostName());
            System.setProperty("https.proxyPort", String.valueOf(graph.getPort()));
            FacebookTestSetup.androidHttps();
        }
        FacebookTestSetup.start();
        // Firebase starts as a real build's merged manifest starts it (FirebaseInitProvider), with placeholder project values.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                    new FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("0").setProjectId("0").build());
        }
        paths.clear();
        answers.clear();
        answers.put("/news/v1/config/feed", "{\"enable_social\":true,\"enable_squad\":true}");
        if (!started) {
            started = true;
            server.setDispatcher(LocalHttps.answering(request -> {
                paths.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8() + " " + request.getHeader("Authorization"));
                String answer = LocalHttps.byPrefix(answers, request.getPath());
                return "401".equals(answer) ? new MockResponse().setResponseCode(401) : LocalHttps.json(answer);
            }));
            server.start();
        }
        LocalHttps.keptNews(server, "us", "user-1");
        // Nobody is logged in on this device yet.
        AppServices2.getInstance().setAccount(null);
        com.opera.android.NewsRestart.dropNewsFacade();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    /** Taps the profile tab, then its log-in row: the login page opens (LoginActivity), here on its dialog. */
    private ActivityController<LoginActivity> openLogIn() throws Exception {
        NewsMainActivity main = controller.get();
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("PROFILE");
        TextView row = waitForText(profile.getView(), "Log in");
        // The row drops clicks within 300 ms of the last one (ThrottledClickListener), the first included: the test clock
        // starts near 0, and only what runs meanwhile moves it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup();
    }

    /** Taps the dialog's phone row and gives the SMS page a number; returns the page's result code once it closes. */
    private static int logInByPhone(LoginActivity login) throws Exception {
        login.currentFragment.getSmsAccountView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(login).getNextStartedActivity();
        try (ActivityController<FirebaseSmsActivity> smsController = Robolectric.buildActivity(FirebaseSmsActivity.class, sms).setup()) {
            FirebaseSmsActivity page = smsController.get();
            SmsVerificationFragment phone = (SmsVerificationFragment) page.getSupportFragmentManager().findFragmentById(ViewIds.container);
            phone.phoneNumber.setText("+15550100");
            phone.continueButton.performClick();
            TestViews.waitFor(5, page::isFinishing);
            // The SMS page's result goes back to the login dialog that asked for it.
            shadowOf(login).receiveResult(sms, shadowOf(page).getResultCode(), null);
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(page).getResultCode();
        }
    }

    /** Taps the dialog's shown row; the sign-in page it opens (a stand-in) answers, and its result goes back to the dialog. */
    private static void signInThrough(LoginActivity login, View row, Class<? extends Activity> page) {
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals(page.getName(), asked.getComponent().getClassName());
        try (ActivityController<? extends Activity> answer = Robolectric.buildActivity(page, asked).setup()) {
            shadowOf(login).receiveResult(asked, shadowOf(answer.get()).getResultCode(), shadowOf(answer.get()).getResultIntent());
        }
    }

    @Test
    public void phoneLogInFromTheProfileTab() throws Exception {
        answers.put("/news/social/v2/user/login", "{\"data\":{\"access_token\":\"t1\",\"user\":{\"id\":\"u1\",\"name\":\"Ann\"}}}");
        answers.put("/news/social/v1/social/users/u1", "{\"data\":{\"id\":\"u1\",\"name\":\"Ann\"}}");
        try (ActivityController<LoginActivity> login = openLogIn()) {
            // Without the Facebook app or Google services, the dialog offers the phone.
            assertEquals(View.GONE, login.get().currentFragment.getFacebookAccountView().getVisibility());
            assertEquals(View.GONE, login.get().currentFragment.getGoogleAccountView().getVisibility());
            assertEquals(Activity.RESULT_OK, logInByPhone(login.get()));
            assertTrue(asked("POST /news/social/v2/user/login?login_token=", "login_type=firebase_sms"));
            assertTrue(login.get().isFinishing());
            assertEquals("Login success", ShadowToast.getTextOfLatestToast());
        }
        // The account is kept for the app's next start, which reads it back.
        java.lang.reflect.Field kept = AppServices2.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null);
        assertEquals("t1", AppServices2.getInstance().getAccount().token.value);
        // The profile shows the user in place of the log-in row.
        assertNotNull(waitForText(profile.getView(), "Ann"));
        assertEquals(View.GONE, profile.getView().findViewById(ViewIds.social_login_layout).getVisibility());
    }

    /**
     * With the Facebook app installed the dialog offers Facebook; its log-in (Facebook's own step stands in) hands
     * the token to FacebookTokenLoginHandler, which reads the user's Facebook profile and logs in on the social server.
     */
    @Test
    public void facebookLogInFromTheProfileTab() throws Exception {
        android.content.pm.PackageInfo facebookApp = new android.content.pm.PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
        answers.put("/news/social/v2/user/login", "{\"data\":{\"access_token\":\"t3\",\"user\":{\"id\":\"u3\",\"name\":\"Cy\"}}}");
        answers.put("/news/social/v1/social/users/u3", "{\"data\":{\"id\":\"u3\",\"name\":\"Cy\"}}");
        try (ActivityController<LoginActivity> login = openLogIn()) {
            signInThrough(login.get(), login.get().currentFragment.getFacebookAccountView(), com.facebook.FacebookActivity.class);
            assertTrue(TestViews.waitFor(5, () -> asked("POST /news/social/v2/user/login?login_token=", "login_type=facebook")));
            assertTrue(TestViews.waitFor(5, () -> login.get().isFinishing()));
        }
        assertEquals("t3", AppServices2.getInstance().getAccount().token.value);
        // The Facebook SDK keeps its token for the process: the next tests start logged out of Facebook.
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * With Google Play services on the phone (the start command's phone) the dialog offers Google; its sign-in (the
     * sign-in hub stands in) gives the phone's Google account and its id token, which goes through Firebase Auth to the
     * dialog's handler, which logs that user in on the social server.
     */
    @Test
    public void googleLogInFromTheProfileTab() throws Exception {
        com.opera.android.RunApp.phone(RuntimeEnvironment.getApplication());
        answers.put("/news/social/v2/user/login", "{\"data\":{\"access_token\":\"t4\",\"user\":{\"id\":\"u4\",\"name\":\"Maya\"}}}");
        answers.put("/news/social/v1/social/users/u4", "{\"data\":{\"id\":\"u4\",\"name\":\"Maya\"}}");
        try (ActivityController<LoginActivity> login = openLogIn()) {
            signInThrough(login.get(), login.get().currentFragment.getGoogleAccountView(),
                    com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class);
            assertTrue(TestViews.waitFor(5, () -> asked("POST /news/social/v2/user/login?login_token=", "maya.santos@mail.example")));
            assertTrue(TestViews.waitFor(5, () -> login.get().isFinishing()));
        }
        assertEquals("t4", AppServices2.getInstance().getAccount().token.value);
    }

    @Test
    public void aRefusedPhoneLogInLeavesTheUserLoggedOut() throws Exception {
        try (ActivityController<LoginActivity> login = openLogIn()) {
            assertEquals(Activity.RESULT_CANCELED, logInByPhone(login.get()));
            assertEquals("Login fail", ShadowToast.getTextOfLatestToast());
            assertFalse(login.get().isFinishing());
        }
        assertEquals(View.VISIBLE, profile.getView().findViewById(ViewIds.social_login_layout).getVisibility());
        assertNull(App.appState().getNewsFeedBackend().feedHost.getLoggedInUser());
    }

    @Test
    public void theTouristLogInIsOfferedAtMostOnceInItsInterval() throws Exception {
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        host.maybeShowTouristLogin(controller.get());
        Intent tourist = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tourist", tourist.getStringExtra("type"));
        try (ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, tourist).setup()) {
            // The tourist's dialog: only its close glyph dismisses it.
            assertTrue(login.get().currentFragment instanceof TouristLoginDialog);
            assertFalse(login.get().currentFragment.isCancelable());
            assertEquals(View.VISIBLE, login.get().currentFragment.getCancelButton().getVisibility());
        }
        // Asked again soon after, nothing opens; nor, however long after, once it was offered three times, or to a logged-in user.
        host.maybeShowTouristLogin(controller.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        App.prefsFor(PrefFile.SOCIAL_SETTINGS).new MmkvEditor().putLong("tourist_login_time", 0L).putInt("tourist_login_count", 3).commit();
        host.maybeShowTouristLogin(controller.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        App.prefsFor(PrefFile.SOCIAL_SETTINGS).new MmkvEditor().putInt("tourist_login_count", 0).commit();
        host.account = new SocialAccount("u1", "type_normal", "firebase_sms", new SocialAccount.AccessToken("t1", 0L), null);
        host.maybeShowTouristLogin(controller.get());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** From the profile tab: my profile, its edit button, the edit page once the server's profile filled it. */
    private UserProfileSettingsFragment openProfileEdit() throws Exception {
        NewsMainActivity main = startLoggedIn();
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("PROFILE");
        assertNotNull(waitForText(profile.getView(), "Ann"));
        // My profile, then its edit button (the follow button of another user's page).
        profile.getView().findViewById(ViewIds.my_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileFragment user = find(main.getSupportFragmentManager(), UserProfileFragment.class);
        assertEquals("Edit", ((TextView) user.getView().findViewById(ViewIds.user_follow)).getText().toString());
        user.getView().findViewById(ViewIds.user_follow_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileSettingsFragment edit = find(main.getSupportFragmentManager(), UserProfileSettingsFragment.class);
        // The form shows the name, then the user's profile as the server has it; edits count from then on.
        assertEquals("Ann", edit.presenter.nameInput.getText().toString());
        waitFor("GET /news/social/v1/social/users/u1 ");
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    @Test
    public void editTheNameFromTheProfileTab() throws Exception {
        answers.put("/news/social/v1/user/update", "{\"data\":{}}");
        // The start renews the login's token (the account names no expiry).
        answers.put("/news/social/v1/user/refresh_token", "{\"data\":{\"access_token\":\"t2\",\"user_id\":\"u1\"}}");
        UserProfileSettingsFragment edit = openProfileEdit();
        // The renewal runs beside the page's own requests: its answer is in before the edit is sent.
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        assertTrue(TestViews.waitFor(5, () -> host.account != null && "t2".equals(host.account.token.value)));
        // Edits count once the server's profile has filled the form, whose answer may come in after the page opened.
        assertTrue(TestViews.waitFor(5, () -> {
            edit.presenter.nameInput.setText("Ann B");
            return "Ann B".equals(edit.presenter.originalName);
        }));
        edit.getView().findViewById(ViewIds.user_profile_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isAdded());
        // Sent with the account's token, as renewed.
        assertTrue(waitFor("PUT /news/social/v1/user/update {\"username\":\"Ann B\",\"description\":\"\"} Bearer t2"));
        // The answer is taken in this test (its toast), not in the next one.
        assertEquals("News article saved", TestViews.waitFor(5, ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void aLoginTheServerNoLongerTakesEndsAtTheStart() throws Exception {
        // The start's renewal of the token is refused (401): the user is logged out, on this device too.
        answers.put("/news/social/v1/user/refresh_token", "401");
        startLoggedIn();
        FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        // The main looper runs with its clock held, so that the main screen's later work stays out.
        for (int i = 0; i < 100 && host.account != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(asked("POST /news/social/v1/user/refresh_token", ""));
        assertNull(host.account);
        assertNull(AppServices2.getInstance().getAccount());
    }

    @Test
    public void aProfileSavedUneditedIsNotSent() throws Exception {
        UserProfileSettingsFragment edit = openProfileEdit();
        edit.getView().findViewById(ViewIds.user_profile_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isAdded());
        assertFalse(waitFor("PUT "));
    }

    @Test
    public void followAnotherUserFromTheirPageThenUnfollow() throws Exception {
        answers.put("/news/social/v1/social/users/u9", "{\"data\":{\"id\":\"u9\",\"name\":\"Bob\",\"points\":7}}");
        answers.put("/news/social/v1/activity/", "{\"data\":{}}");
        NewsMainActivity main = startLoggedIn();
        // From the profile tab (as from a list row there), the user's page.
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeepLinkHandler.showFragment(com.opera.android.BaseFragment.FragmentTransaction.create(new UserProfileFragment(new UserInfo("u9", "Bob"), 1), true));
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileFragment page = find(main.getSupportFragmentManager(), UserProfileFragment.class);
        assertNotNull(waitForText(page.getView(), "Follow"));
        // The server's profile (reputation 7) is bound, so that its answer can no longer reset the follow button.
        assertNotNull(waitForText(page.getView(), "7"));
        page.getView().findViewById(ViewIds.user_follow_bg).performClick();
        assertTrue(waitFor("POST /news/social/v1/activity/follow {\"target\":{\"id\":\"u9\"}}"));
        // Followed (the button takes taps again once the answer is in), its next tap unfollows.
        assertTrue(TestViews.waitFor(5, () -> page.getView().findViewById(ViewIds.user_follow_bg).isEnabled()));
        assertEquals("Following", ((TextView) page.getView().findViewById(ViewIds.user_follow)).getText().toString());
        page.getView().findViewById(ViewIds.user_follow_bg).performClick();
        assertTrue(waitFor("POST /news/social/v1/activity/unfollow {\"target\":{\"id\":\"u9\"}}"));
        // Its last tab, then its first again, whose page view the pager dropped meanwhile: the first tab's content shows.
        page.viewPager.setCurrentItem(page.tabs.size() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        page.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        FeedPageFragment<?> first = page.tabs.get(0).page;
        assertEquals(first.getView(), first.content.getView().getParent());
        // The back key leaves the page, whose tabs are parts of it.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(main.getSupportFragmentManager(), UserProfileFragment.class));
    }

    @Test
    public void aMediaAccountWhoseTagsAreBlankShowsItsPage() throws Exception {
        // The feed config lists the profile tabs, articles not among them.
        answers.put("/news/v1/config/feed", "{\"enable_social\":true,\"enable_squad\":true,\"user_profile_tabs\":\"[\\\"activity\\\"]\"}");
        answers.put("/news/social/v1/social/users/u8", "{\"data\":{\"id\":\"u8\",\"name\":\"Dee\",\"media_class\":1,\"media_publish_count\":12,\"constituents\":[\"\"]}}");
        NewsMainActivity main = startLoggedIn();
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DeepLinkHandler.showFragment(com.opera.android.BaseFragment.FragmentTransaction.create(new UserProfileFragment(new UserInfo("u8", "Dee"), 1), true));
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileFragment page = find(main.getSupportFragmentManager(), UserProfileFragment.class);
        // The server's media profile is bound: its published count, and the title line with no tags.
        assertNotNull(waitForText(page.getView(), "12"));
        assertEquals("Media:", page.userTitleView.getText().toString());
    }

    @Test
    public void theMessagesPageOfALoggedInUserAsksForTheMessagesAndOffersTheFilter() throws Exception {
        NewsMainActivity main = startLoggedIn();
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.MESSAGES).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InboxFragment page = (InboxFragment) main.getSupportFragmentManager().findFragmentByTag("MESSAGES");
        page.tabsFragment.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.tabsFragment.filterButton.getVisibility());
        assertTrue(waitFor("GET /news/social/v1/message/list?num=20&flag=2047&type="));
    }

    @Test
    public void postATextWithAVoteFromTheSquadTab() throws Exception {
        answers.put("/news/social/v1/community/posts/hot", "{\"data\":[]}");
        answers.put("/news/social/v1/community/activity/new_post", "{\"data\":{\"id\":\"p9\"}}");
        NewsMainActivity main = startLoggedIn();
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.SQUAD).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The squad's publish button opens the post-type sheet; its text row the composer.
        main.getSupportFragmentManager().findFragmentByTag("SQUAD").getView().findViewById(R.id.icon_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) waitForText(main.getWindow().getDecorView(), "Title").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PostComposerFragment composer = find(main.getSupportFragmentManager(), PostComposerFragment.class);
        View page = composer.getView();
        composer.descriptionInput.setText("Who wins tonight?");
        // A vote: two rows show; a third is added and left blank, so only the two filled go.
        page.findViewById(R.id.attach_votes_input_mode).performClick();
        page.findViewById(R.id.add_vote_button).performClick();
        assertEquals(View.VISIBLE, composer.voteRows.get(2).getVisibility());
        composer.voteInputs.get(0).setText("Reds");
        composer.voteInputs.get(1).setText("Blues");
        page.findViewById(R.id.post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The composer closes and the upload task (its flush half a second later) sends the post.
        assertFalse(composer.isAdded());
        assertTrue(waitFor("POST /news/social/v1/community/activity/new_post {\"post_content\":{\"description\":\"Who wins tonight?\","
                + "\"vote_choices\":[{\"choice_content\":\"Reds\"},{\"choice_content\":\"Blues\"}]}}"));
        // The submit reaches the squad publish events, under the session the post-type sheet began.
        List<FeedbackTracker.FeedbackEvent> events = App.appState().getNewsFeedBackend().feedbackTracker.squadEventLog.items;
        assertTrue(TestViews.waitFor(5, () -> events.stream().anyMatch(e -> e instanceof FeedbackTracker.SquadPublishEvent
                && "publish_submit".equals(((FeedbackTracker.SquadPublishEvent) e).action)
                && ((FeedbackTracker.SquadPublishEvent) e).sessionId != null)));
    }

    @Test
    public void postAPhotoPickedFromTheSquadTabsPostTypeSheet() throws Exception {
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "goal.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo row asks to read pictures first.
        PostComposerFragment composer = pickForAPost("Photo", photo, android.Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(PostComposerFragment.AttachmentMode.IMAGE, composer.attachmentMode);
        composer.descriptionInput.setText("Goal!");
        composer.getView().findViewById(R.id.post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor("POST /news/social/v1/upload?index=0&begin=0&end=" + photo.length()));
        assertTrue(TestViews.waitFor(5, () -> asked("POST /news/social/v1/community/activity/new_post {\"post_content\":{\"description\":\"Goal!\",\"pics\":[",
                "\"width\":8,\"height\":6,\"type\":\"media-image\",\"id\":\"m1\",\"url\":\"https:\\/\\/media.example\\/m1\"}]")));
    }

    /** The squad post composer's video row: the video's first frame becomes its cover; posted, the video and then the cover are uploaded. */
    @Test
    public void postAVideoPickedFromTheSquadTabsPostTypeSheet() throws Exception {
        java.io.File video = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "goal.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[64]);
        // What the device's decoder reads from the file (Robolectric decodes none).
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(video.getAbsolutePath());
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 0, android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        PostComposerFragment composer = pickForAPost("Video", video, null);
        assertEquals(PostComposerFragment.AttachmentMode.VIDEO, composer.attachmentMode);
        composer.descriptionInput.setText("Goal!");
        composer.getView().findViewById(R.id.post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paths.toString(), waitFor("POST /news/social/v1/upload?index=0&begin=0&end=64&size=64"));
        assertTrue(TestViews.waitFor(5, () -> asked("POST /news/social/v1/community/activity/new_post {\"post_content\":{\"description\":\"Goal!\",\"video\":{",
                "\"video_id\":\"m1\"") && asked("POST /news/social/v1/community/activity/new_post", "\"thumbnail\":{")
                && asked("POST /news/social/v1/community/activity/new_post", "\"width\":16,\"height\":9")));
    }

    /**
     * Logged in, taps the squad tab's publish button and the post type sheet's row; allows what the row asks to read
     * (the first name asked is the given one, if any); picks the file in the picker (the file browser); returns the
     * composer that opens with it.
     */
    private PostComposerFragment pickForAPost(String row, java.io.File file, String firstPermission) throws Exception {
        answers.put("/news/v1/config/feed", "{\"enable_social\":true,\"enable_squad\":true,\"clip_upload_host\":\""
                + server.url("/news/social/v1/upload") + "\"}");
        answers.put("/news/social/v1/upload", "{\"data\":{\"vid\":\"m1\",\"uploaded\":true,\"url\":\"https://media.example/m1\"}}");
        answers.put("/news/social/v1/community/posts/hot", "{\"data\":[]}");
        answers.put("/news/social/v1/community/activity/new_post", "{\"data\":{\"id\":\"p9\"}}");
        NewsMainActivity main = startLoggedIn();
        main.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.SQUAD).cover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("SQUAD").getView().findViewById(R.id.icon_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) waitForText(main.getWindow().getDecorView(), row).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertTrue(asked != null || firstPermission == null);
        if (asked != null) {
            String[] names = asked.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (firstPermission != null) {
                assertEquals(firstPermission, names[0]);
            }
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            main.onRequestPermissionsResult(asked.requestCode, names, new int[names.length]);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FileBrowserFragment browser = find(main.getSupportFragmentManager(), FileBrowserFragment.class);
        browser.currentItem = new FileItem.Entry(new com.opera.android.io.RawOperaFile(file.getParentFile()), true);
        browser.saveSelection(new FileItem.Entry(new com.opera.android.io.RawOperaFile(file), false));
        browser.finish();
        shadowOf(Looper.getMainLooper()).idle();
        return find(main.getSupportFragmentManager(), PostComposerFragment.class);
    }

    /** Starts the main screen again with Ann logged in on this device before (her account kept from that login). */
    private NewsMainActivity startLoggedIn() throws Exception {
        answers.put("/news/social/v1/social/users/u1", "{\"data\":{\"id\":\"u1\",\"name\":\"Ann\"}}");
        controller.close();
        AppServices2.getInstance().setAccount(new SocialAccount("u1", "type_normal", "firebase_sms",
                new SocialAccount.AccessToken("t1", 0L), SocialUser.PARSER.parse(new org.json.JSONObject("{\"id\":\"u1\",\"name\":\"Ann\"}"))));
        com.opera.android.NewsRestart.dropNewsFacade();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        return controller.get();
    }

    /** Waits (at most 5 s, the main looper's clock going with it) until the server is asked that. */
    private static boolean waitFor(String request) throws InterruptedException {
        return TestViews.waitFor(5, () -> asked(request, ""));
    }

    private static boolean asked(String prefix, String part) {
        for (String path : paths) {
            if (path.startsWith(prefix) && path.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
