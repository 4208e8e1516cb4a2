package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.firebase.OperaFirebaseMessagingService;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.shakewin.ShakeWinMainActivity;
import com.opera.shakewin.entrypoint.EntryPointButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import unnamed.AppServices2;
import unnamed.ShakeWinManager;
import unnamed.SocialAccount;
import unnamed.SocialUser;
import unnamed.ViewIds;
import unnamed.ShakeWinWebController;
import unnamed.UrlRouter;
import unnamed.WebViewContainer;

@RunWith(RobolectricTestRunner.class)
public class ShakeWinTest {
    private static final String ACTION = "com.opera.android.action.SHAKE_AND_WIN";
    /** The Shake & Win server (the frontend's host, through the system's https proxy) for the process. */
    private static final MockWebServer server = new MockWebServer();
    /** The free shakes used and when the next one comes, as the server answers them. */
    private static volatile String shakes = "0,null";
    /** The Remote Config server's answer to a fetch; none (404) unless a test serves one. */
    private static volatile String remoteConfig;

    @Before
    public void setUp() throws Exception {
        FacebookTestSetup.start();
        // Firebase starts as a real build's merged manifest starts it (FirebaseInitProvider), with placeholder project values.
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:0:android:0").setApiKey("0").setProjectId("0").build());
        }
        if (!System.getProperties().containsKey("https.proxyHost")) {
            LocalHttps.serve(server, true, "shakewin.test", "firebaseremoteconfig.googleapis.com");
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    if (request.getMethod().equals("CONNECT")) {
                        return peek();
                    }
                    // Remote Config's server, for the project the app's Firebase is started with
                    return LocalHttps.json(request.getPath().equals("/shakewin/v1/lottery/user/shake/status")
                            ? "{\"result\":{\"usedFreeShakes\":" + shakes.replace(",", ",\"nextFreeShakeDate\":") + "}}"
                            : request.getPath().equals("/v1/projects/0/namespaces/firebase:fetch") ? remoteConfig : null);
                }

                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
            });
            server.start(java.net.InetAddress.getByName("localhost"), 0);
            System.setProperty("https.proxyHost", server.getHostName());
            System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        }
    }

    /**
     * The two switches the app reads (the remote config's and the feed config's) and the remote config's frontend
     * address, set in the preferences the app's Shake & Win manager holds (the app builds it once per process).
     */
    private static void enable(boolean remote, boolean feed) {
        App.entryPoint().shakeWinManager().getShakeWinRemoteConfig().getRemoteConfig().edit()
                .putBoolean("shake_and_win_enabled", remote)
                .putString("shake_and_win_frontend_url", "https://shakewin.test/play/").commit();
        FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.ENABLE_SHAKE_AND_WIN.pref.key, feed).commit();
    }

    /** Sends the Shake & Win action to the main screen; returns the activity it started, or null. */
    private static Intent sendToMainScreen(Intent intent) {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            controller.newIntent(intent);
            return shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    @Test
    public void shakeAndWinActionOpensTheShakeWinPage() {
        enable(true, true);
        Intent started = sendToMainScreen(new Intent(ACTION));
        assertNotNull(started);
        assertEquals(ShakeWinMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Notification", started.getStringExtra("entry_point"));
        try (ActivityController<ShakeWinMainActivity> controller = Robolectric.buildActivity(ShakeWinMainActivity.class, started).setup()) {
            ShakeWinMainActivity activity = controller.get();
            assertFalse(activity.isFinishing());
            ShakeWinWebController page = activity.getWebView();
            Uri loaded = Uri.parse(shadowOf(page.getBrowserView().getWebView()).getLastLoadedUrl());
            // The frontend address of the app's remote config, told where it was opened from.
            assertEquals("shakewin.test", loaded.getHost());
            assertEquals("/play/", loaded.getPath());
            assertEquals("Notification", loaded.getQueryParameter("entry_point"));
            // The page's bridge answers through the app's handlers; its close() closes the screen.
            ShakeWinWebController.ShakeWinJsInterface bridge = (ShakeWinWebController.ShakeWinJsInterface)
                    shadowOf(page.getBrowserView().getWebView()).getJavascriptInterface("shakeWinJsInterface");
            assertEquals(activity.getPackageName(), bridge.getPackageName());
            assertEquals(java.util.Locale.getDefault().toLanguageTag(), bridge.getClientLocalization());
            assertFalse(bridge.getClientName().isEmpty());
            assertNotNull(bridge.getClientVersion());
            ShakeWinWebController.ShakeWinJsReportInterface reports = (ShakeWinWebController.ShakeWinJsReportInterface)
                    shadowOf(page.getBrowserView().getWebView()).getJavascriptInterface("shakeWinJsReportInterface");
            reports.reportInteraction("spin");
            // A news link the trusted page asks for opens in this app; the same ask from another host's page does not.
            bridge.openOperaNewsDeepLink("op-news://news/123", true);
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertNotNull(link);
            assertEquals(Uri.parse("op-news://news/123"), link.getData());
            assertEquals(activity.getPackageName(), link.getPackage());
            assertTrue(link.getBooleanExtra("from_push", false));
            page.loadUrl("https://other.test/");
            bridge.openOperaNewsDeepLink("op-news://news/123", false);
            assertNull(shadowOf(activity).getNextStartedActivity());
            bridge.close();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void shakeAndWinActionNeedsBothSwitchesAndAValidToken() {
        enable(true, false);
        assertNull(sendToMainScreen(new Intent(ACTION)));
        enable(false, true);
        assertNull(sendToMainScreen(new Intent(ACTION)));
        enable(true, true);
        // An intent that carries the app's token marker but not the token itself is refused.
        assertNull(sendToMainScreen(new Intent(ACTION).putExtra("iu_0161b7d7-f943-4a3d-b177-1eb6413149e1", true)));
    }

    @Test
    public void linkToTheFrontendHostOpensShakeWinInsteadOfThePage() {
        enable(true, true);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            // A page's link to another host is not Shake & Win's.
            assertFalse(UrlRouter.handleNewsUri("https://other.test/shakewin/", null));
            // Only the host counts: any path on the frontend's host opens the Shake & Win screen.
            assertTrue(UrlRouter.handleNewsUri("http://shakewin.test/anything", null));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertNotNull(started);
            assertEquals("RedirectFromWeb", started.getStringExtra("entry_point"));
            try (ActivityController<ShakeWinMainActivity> page = Robolectric.buildActivity(ShakeWinMainActivity.class, started).setup()) {
                Uri loaded = Uri.parse(shadowOf(page.get().getWebView().getBrowserView().getWebView()).getLastLoadedUrl());
                assertEquals("shakewin.test", loaded.getHost());
                assertEquals("/play/", loaded.getPath());
                assertEquals("RedirectFromWeb", loaded.getQueryParameter("entry_point"));
            }
        }
    }

    @Test
    public void pushTapHandsItsExtraToThePage() {
        enable(true, true);
        Intent push = new Intent(ACTION).putExtra("shake_win_notification_data",
                "{\"notificationId\":7,\"title\":\"Shake now\",\"type\":\"SYSTEM_NOTIFICATION\",\"extra\":\"campaign=12\"}");
        Intent started = sendToMainScreen(push);
        assertNotNull(started);
        assertEquals("campaign=12", started.getStringExtra("news_custom_attributes"));
        try (ActivityController<ShakeWinMainActivity> page = Robolectric.buildActivity(ShakeWinMainActivity.class, started).setup()) {
            Uri loaded = Uri.parse(shadowOf(page.get().getWebView().getBrowserView().getWebView()).getLastLoadedUrl());
            assertEquals("campaign=12", loaded.getQueryParameter("news_custom_attributes"));
        }
        // A Shake & Win push from the news server (feature_key shake_win) shows a notification whose tap opens the same way.
        ShakeWinManager manager = App.entryPoint().shakeWinManager();
        shakeWinPush("p7");
        NotificationManager notifications = (NotificationManager) manager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(notifications).getNotification("p7".hashCode()).contentIntent).getSavedIntent();
        started = sendToMainScreen(tap);
        assertNotNull(started);
        assertEquals("campaign=13", started.getStringExtra("news_custom_attributes"));
        // Data that is not a Shake & Win push still opens the page, without attributes.
        started = sendToMainScreen(new Intent(ACTION).putExtra("shake_win_notification_data", "{\"title\":1"));
        assertNotNull(started);
        assertNull(started.getStringExtra("news_custom_attributes"));
        // Switched off, Shake & Win drops its pushes.
        enable(false, true);
        shakeWinPush("p8");
        assertNull(shadowOf(notifications).getNotification("p8".hashCode()));
    }

    /** A Shake & Win push as FCM hands it to the app's service. */
    private static void shakeWinPush(String id) {
        Bundle b = new Bundle();
        b.putString("google.c.sender.id", RuntimeEnvironment.getApplication().getString(R.string.gcm_defaultSenderId));
        b.putString("feature_key", "shake_win");
        b.putString("id", id);
        b.putString("title", "Shake now");
        b.putString("notification_type", "system_notification");
        b.putString("extra", "campaign=13");
        Robolectric.setupService(OperaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(b));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageKeepsItsOwnLinksAndSendsOthersOut() {
        enable(true, true);
        Intent started = sendToMainScreen(new Intent(ACTION));
        try (ActivityController<ShakeWinMainActivity> controller = Robolectric.buildActivity(ShakeWinMainActivity.class, started).setup()) {
            WebViewContainer host = controller.get().getWebView().getBrowserView();
            // A link within the frontend's own host (the rewards page) loads in place.
            assertFalse(host.shouldOverride(Uri.parse("https://www.shakewin.test/play/rewards"), null));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            // Any other host leaves the page for the app that handles it.
            assertTrue(host.shouldOverride(Uri.parse("https://shop.test/item"), null));
            Intent out = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(Uri.parse("https://shop.test/item"), out.getData());
        }
    }

    @Test
    public void whitelistedDomainsMayUseTheBridgeAndBackStepsThroughThePage() {
        enable(true, true);
        // The screen reads the whitelist from the remote config of its own context.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("shake_and_win_js_interface_whitelisted_domains", "[\"*.partner.test\"]").commit();
        Intent started = sendToMainScreen(new Intent(ACTION));
        try (ActivityController<ShakeWinMainActivity> controller = Robolectric.buildActivity(ShakeWinMainActivity.class, started).setup()) {
            ShakeWinMainActivity activity = controller.get();
            WebViewContainer host = activity.getWebView().getBrowserView();
            assertFalse(host.shouldOverride(Uri.parse("https://games.partner.test/x"), null));
            assertTrue(host.shouldOverride(Uri.parse("https://partner.test.evil/x"), null));
            shadowOf(activity).getNextStartedActivity();
            String first = shadowOf(host.getWebView()).getLastLoadedUrl();
            activity.getWebView().loadUrl("https://games.partner.test/x");
            shadowOf(host.getWebView()).pushEntryToHistory(first);
            shadowOf(host.getWebView()).pushEntryToHistory("https://games.partner.test/x");
            ShakeWinWebController.ShakeWinJsInterface bridge = (ShakeWinWebController.ShakeWinJsInterface)
                    shadowOf(host.getWebView()).getJavascriptInterface("shakeWinJsInterface");
            bridge.openOperaNewsDeepLink("op-news://news/9", false);
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            // Back returns to the page before; on the first page it closes the screen.
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertFalse(activity.isFinishing());
            assertEquals(1, shadowOf(host.getWebView()).getGoBackInvocations());
            activity.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * On the main screen's news tab, a signed-in user with the floating button switched on sees the Shake & Win
     * entry button a moment after the tab shows, with the free shakes left and the count down to the next free shake,
     * as the Shake & Win server's status answers them. Shake & Win's remote config comes from the Remote Config server,
     * which the main screen asks as it starts.
     */
    @Test
    public void entryButtonShowsTheServersFreeShakesAndCountDown() throws Exception {
        enable(false, true);
        remoteConfig = "{\"entries\":{\"shake_and_win_enabled\":\"true\",\"shake_and_win_floating_button_available\":\"true\","
                + "\"shake_and_win_campaign_no\":\"1\",\"shake_and_win_frontend_url\":\"https://shakewin.test/play/\"},\"state\":\"UPDATE\"}";
        FeedConfig.PREFS.edit().putBoolean(FeedConfig.FeedConfigFlag.SHAKE_AND_WIN_FLOATING_BUTTON_AVAILABLE.pref.key, true).commit();
        AppServices2.getInstance().setAccount(new SocialAccount("u1", "type_normal", "firebase_sms",
                new SocialAccount.AccessToken("t1", 0L), SocialUser.PARSER.parse(new org.json.JSONObject("{\"id\":\"u1\",\"name\":\"Ann\"}"))));
        // the news backend of an earlier start read no account
        NewsRestart.dropNewsFacade();
        shakes = "1," + (System.currentTimeMillis() + 300_000L);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Robolectric.setupContentProvider(com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider.class, "com.news.app.global.es.newsfeed");
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            EntryPointButton button = TestViews.waitFor(10, () -> {
                EntryPointButton shown = controller.get().findViewById(ViewIds.shakewin_entrypoint);
                return shown != null && shown.isShown() && shown.getAlpha() > 0 && "2".contentEquals(shown.getBinding().getCircle().getText()) ? shown : null;
            });
            assertNotNull(button);
            // The count down to the next free shake, five minutes away.
            assertTrue(button.getBinding().getTimer().getText().toString().startsWith("00:04:"));
            // Left and shown again, the button's state reads the server's shakes through one collector, not one more a time.
            unnamed.ShakesRepositoryImpl shakesRepository = (unnamed.ShakesRepositoryImpl) ((unnamed.ShakeWinViewModel)
                    App.entryPoint().shakeWinManager().getHelper().getValue()).getRepositoryProvider().get();
            controller.pause().resume();
            assertTrue(TestViews.waitFor(10, () -> button.isShown() && button.getAlpha() > 0));
            assertEquals(1, (int) shakesRepository.getShakesFlow().getSubscriptionCount().getValue());
        } finally {
            remoteConfig = null;
        }
    }
}
