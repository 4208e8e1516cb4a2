package com.fenririx.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.waitFor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenririx.play.sdk.GameListActivity;
import com.opera.android.FacebookTestSetup;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.glgm.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DefaultRequestHandler;
import unnamed.GameLocaleSetup;
import unnamed.GameRecDialog;
import unnamed.GamesSdkPrefs;
import unnamed.HomeFragment;
import unnamed.RequestHandlers;

/**
 * The games home recommends a game on the way back from the process's first game only once a day (a class of its
 * own: the app counts game sessions once a process, and GamePopupsTest needs its first one).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRecommendationRulesTest {
    /** Opens the home's first game and comes back; whether the home then recommends a game. */
    private static boolean recommendsOnTheWayBack() throws Exception {
        try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
            HomeFragment home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainerView);
            waitFor(5, () -> !home.mAdapter.getData().isEmpty());
            RecyclerView list = home.getViewBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getLayoutManager().findViewByPosition(0).performClick();
            assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
            controller.pause().stop();
            controller.restart().resume();
            return waitFor(2, () -> ShadowDialog.getLatestDialog() instanceof GameRecDialog);
        }
    }

    @Test
    public void noSecondRecommendationTheSameDay() throws Exception {
        FacebookTestSetup.start();
        GameLocaleSetup.INSTANCE.setUp();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"docs\":[{\"title\":\"Snake\",\"docid\":\"g1\",\"url\":\"https://play.games.example/snake/index.html\"}],"
                    + "\"hasMore\":false}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        DefaultRequestHandler network = new DefaultRequestHandler();
        RequestHandlers.handler = request -> network.execute(request.newBuilder()
                .url(request.url().newBuilder().scheme("http").host("localhost").port(server.getAddress().getPort()).build()).build());
        try {
            // The first game, but a recommendation was shown today already.
            GamesSdkPrefs.prefs.edit().clear().putBoolean("KEY_GAME_HOME_POPUP_ON", true)
                    .putLong("HOME_GAME_DIALOG_TIMESTAMP", System.currentTimeMillis()).commit();
            assertFalse(recommendsOnTheWayBack());
        } finally {
            RequestHandlers.handler = new DefaultRequestHandler();
            server.stop(0);
        }
    }
}
