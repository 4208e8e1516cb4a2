package com.fenririx.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.play.sdk.GameListActivity;
import com.opera.android.FacebookTestSetup;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.glgm.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.fenririx.play.firebase.PopupData;

import unnamed.DefaultRequestHandler;
import unnamed.GameCenterTracker;
import unnamed.GameLocaleSetup;
import unnamed.GameRecDialog;
import unnamed.GamesSdkPrefs;
import unnamed.HomeFragment;
import unnamed.RequestHandlers;
import unnamed.ShortcutUtils;

/** The games home's pop-ups and its desktop-shortcut offer. */
@RunWith(RobolectricTestRunner.class)
public class GamePopupsTest {
    private static final String GAMES = "{\"docs\":[{\"title\":\"Snake\",\"docid\":\"g1\",\"url\":\"https://play.games.example/snake/index.html\"},"
            + "{\"title\":\"Chess\",\"docid\":\"g2\",\"url\":\"https://play.games.example/chess/index.html\"}],\"hasMore\":false}";
    private HttpServer server;

    /** The games server stand-in: the SDK's transport goes to a local server that answers every games request with two games. */
    @Before
    public void setUp() throws Exception {
        FacebookTestSetup.start();
        GameLocaleSetup.INSTANCE.setUp();
        GamesSdkPrefs.prefs.edit().clear().putBoolean("KEY_GAME_HOME_POPUP_ON", true).commit();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = GAMES.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        DefaultRequestHandler network = new DefaultRequestHandler();
        int port = server.getAddress().getPort();
        RequestHandlers.handler = request -> network.execute(request.newBuilder()
                .url(request.url().newBuilder().scheme("http").host("localhost").port(port).build()).build());
    }

    @After
    public void tearDown() {
        RequestHandlers.handler = new DefaultRequestHandler();
        server.stop(0);
    }

    private static HomeFragment homeOf(GameListActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainerView);
    }

    @Test
    public void comingBackFromTheFirstGameRecommendsAnother() throws Exception {
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
            RecyclerView list = home.getViewBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getLayoutManager().findViewByPosition(0).performClick();
            assertTrue(shadowOf(controller.get()).getNextStartedActivity() != null);
            controller.pause().stop();
            // Back from the process's first game, the home offers the game its server recommends.
            controller.restart().resume();
            waitFor(5, () -> ShadowDialog.getLatestDialog() instanceof GameRecDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof GameRecDialog && dialog.isShowing());
            assertEquals("Snake", ((GameRecDialog) dialog).getDialogDataItem().getItem().getTitle());
            // Its button opens that game.
            dialog.findViewById(R.id.tv_obtain).performClick();
            Intent open = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals("https://play.games.example/snake/index.html", open.getStringExtra("EXTRA_URL"));
        }
    }

    @Test
    public void gamesHomeOffersADesktopShortcutAndTheLauncherConfirmsIt() throws Exception {
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            ViewGroup bottom = homeOf(controller.get()).getViewBinding().bottomContainer;
            waitFor(5, () -> bottom.getChildCount() > 0);
            // Its add button takes the offer away (the pin request itself needs the shortcut's address, which the code lacks).
            View offer = bottom.getChildAt(0);
            offer.findViewById(R.id.tv_shortcut_add).performClick();
            assertEquals(0, bottom.getChildCount());
        }
        // The launcher's answer to a pin request names the pinned shortcut, which is kept.
        // (Told twice, as a launcher may do, it is kept once.)
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("shortcut_succeed")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("mggc_shortcut_id", "mggc_shortcut_entry"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, java.util.Collections.frequency(ShortcutUtils.INSTANCE.getPinnedShortcutIds(), "mggc_shortcut_entry"));
        waitFor(5, () -> GamesSdkPrefs.prefs.getString("PINED_SHORTCUT_IDS", "").contains("mggc_shortcut_entry"));
        assertTrue(GamesSdkPrefs.prefs.getString("PINED_SHORTCUT_IDS", "").contains("mggc_shortcut_entry"));
    }

    @Test
    public void withoutTheShortcutOfferTheConfiguredHomePopupShowsAtLaunchOnceADay() throws Exception {
        // The Android clock reads today's date as the app's own clock does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Pinning failed before, and the games config token switched the guide pop-up on.
        GamesSdkPrefs.prefs.edit().putBoolean("KEY_GAME_SHORTCUT_PERMISSION_SET_ERROR", true).commit();
        GameCenterTracker.INSTANCE.setPopupData(new PopupData("https://play.games.example/popup.html", false, true));
        Dialog first;
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            waitFor(5, () -> ShadowDialog.getLatestDialog() instanceof GameRecDialog);
            first = ShadowDialog.getLatestDialog();
            assertTrue(first instanceof GameRecDialog && first.isShowing());
            assertEquals(0, homeOf(controller.get()).getViewBinding().bottomContainer.getChildCount());
            first.findViewById(R.id.iv_close).performClick();
        }
        // Launched again the same day, the home shows its games and no pop-up.
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(first, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void withTheGuidePopupSwitchedOffNoPopupShowsAtLaunch() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        GamesSdkPrefs.prefs.edit().putBoolean("KEY_GAME_SHORTCUT_PERMISSION_SET_ERROR", true).commit();
        GameCenterTracker.INSTANCE.setPopupData(new PopupData("https://play.games.example/popup.html", false, false));
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = homeOf(controller.get());
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
