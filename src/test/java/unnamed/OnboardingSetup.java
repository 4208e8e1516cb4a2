package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;

import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.R;
import com.opera.android.startup.NewsStartActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A fresh install on a Nigerian phone with notifications off, whose news server (a local one, which the app finds
 * through its host lookup) hands out the given feed config and an empty categories manifest; the onboarding tests
 * start the app from its launcher on it.
 */
final class OnboardingSetup {
    private static MockWebServer server;

    private OnboardingSetup() {
    }

    static void freshInstall(String feedConfig) throws Exception {
        FacebookTestSetup.start();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ng");
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        server = new MockWebServer();
        LocalHttps.startNews(server, request -> LocalHttps.json(request.getPath().startsWith("/v1/config/feed") ? feedConfig
                : request.getPath().startsWith("/v1/category/manifestv2") ? "{\"version\":\"1\",\"categories\":[]}" : null));
        LocalHttps.findNews(server);
    }

    static void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Starts the app from its launcher. Where the install screen shows, it starts onboarding anew once the news edition
     * is settled (as the system would, the test then runs that start activity); the start activity that runs is returned.
     */
    static ActivityController<NewsStartActivity> launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<NewsStartActivity> first = Robolectric.buildActivity(NewsStartActivity.class, launcher).setup();
        Intent restart = null;
        for (int i = 0; i < 150 && restart == null && !first.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            restart = started(NewsStartActivity.class);
        }
        if (restart == null) {
            return first;
        }
        assertTrue(first.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StartupInstallFragment);
        assertEquals("RESTART", restart.getStringExtra("start_from"));
        first.close();
        return Robolectric.buildActivity(NewsStartActivity.class, restart).setup();
    }

    /** Runs the app (at most 15 s) until onboarding shows a screen of that class, and returns it. */
    static <T extends Fragment> T waitForStep(ActivityController<NewsStartActivity> controller, Class<T> type)
            throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 150 && !type.isInstance(shown); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        assertTrue("shown: " + shown, type.isInstance(shown));
        return type.cast(shown);
    }

    /** Lets the app's main thread run a moment. */
    static void idle() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The last of the activities that the app has started since the last call that is of that class, or null. */
    static Intent started(Class<?> type) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found = next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : found;
        }
        return found;
    }
}
