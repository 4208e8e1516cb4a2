package com.opera.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.opera.android.ads.AdViewHolder;

import com.opera.android.ads.AdsConfigManager;
import com.opera.android.startup.NewsStartActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdPlacementType;
import unnamed.AdRequestKey;
import unnamed.AppOpenAdWrapper;
import unnamed.AppSettings;
import unnamed.StartupInstallFragment;
import unnamed.TrackingStopHandler;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /**
     * The ad server's stored answer, with a splash unit (the server's address is not in the code), kept at that time;
     * ads restricted or not on Robolectric's device, which counts as low-end.
     */
    private static void storeSplashConfig(long storedAt, boolean restricted) {
        storeSplashConfig(storedAt, restricted, null, null);
    }

    /** The same, with another entry of that name and data in the stored answer. */
    private static void storeSplashConfig(long storedAt, boolean restricted, String name, String data) {
        String other = name == null ? "" : ",{\"name\":\"" + name + "\",\"data\":\"" + Base64.encodeToString(data.getBytes(), Base64.NO_WRAP) + "\"}";
        String splash = Base64.encodeToString("{\"pid\":\"splash-1\"}".getBytes(), Base64.NO_WRAP);
        AdsConfigManager.getAdsPreferences().edit().putLong("controller_config_timestamp", storedAt).putString("controller_config_data",
                "{\"ret\":\"ok\",\"dat\":[{\"name\":\"Splash\",\"data\":\"" + splash + "\"}" + other + "]}").commit();
        AppSettings.getSettings().setInt("ads_restricted", restricted ? 1 : 0);
        FacebookTestSetup.start();
        // The ads facade is process-wide: this start reads its config anew.
        App.adsFacade = null;
    }

    private static ActivityController<NewsStartActivity> launch() {
        return Robolectric.buildActivity(NewsStartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    private static boolean asksForTheSplashAd() {
        return App.adsFacade().pendingRequests.containsKey(new AdRequestKey("splash-1", AdPlacementType.SPLASH));
    }

    @Test
    public void aLauncherStartAsksForTheSplashAdAndGoesOnWithoutOne() {
        storeSplashConfig(System.currentTimeMillis(), false);
        try (ActivityController<NewsStartActivity> start = launch()) {
            // The splash ad is asked for ahead of the start screen; no network delivers one, so onboarding shows.
            assertTrue(asksForTheSplashAd());
            assertTrue(start.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StartupInstallFragment);
        }
    }

    @Test
    public void aLowEndDeviceWithAdsRestrictedAsksForNone() {
        storeSplashConfig(System.currentTimeMillis(), true);
        launch().close();
        assertFalse(asksForTheSplashAd());
    }

    @Test
    public void aStoredAdConfigOverAYearOldIsDropped() {
        storeSplashConfig(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(366), false);
        launch().close();
        assertFalse(asksForTheSplashAd());
        assertNull(AdsConfigManager.getAdsPreferences().getString("controller_config_data", null));
    }

    @Test
    public void aConfigThatSwitchesAdsOffAsksForNone() {
        storeSplashConfig(System.currentTimeMillis(), false, "adpkg", "{\"enabled\":false}");
        launch().close();
        assertFalse(asksForTheSplashAd());
    }

    /** An app-open ad as its SDK holds it: the callback the app gave it for the shown and dismissed reports. */
    private static final class HeldAppOpenAd extends AppOpenAd {
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return null;
        }

        @Override
        public void show(Activity activity) {
        }
    }

    @Test
    public void aShownAppOpenAdLastsUntilItIsDismissed() {
        HeldAppOpenAd sdkAd = new HeldAppOpenAd();
        new AppOpenAdWrapper("splash-1", new AdViewHolder.AdLoadFlags(true, false), sdkAd, 1, new TrackingStopHandler(), false,
                "request", AdPlacementType.SPLASH);
        sdkAd.callback.onAdShowedFullScreenContent();
        // Still on screen, the ad keeps listening for its dismissal, which then ends it.
        assertNotNull(sdkAd.callback);
        sdkAd.callback.onAdDismissedFullScreenContent();
        assertNull(sdkAd.callback);
    }

    @Test
    public void aBrokenEntryOfTheConfigLeavesTheOthers() {
        // A feed schedule without slots is refused; the splash unit stays.
        storeSplashConfig(System.currentTimeMillis(), false, "Feed-others", "{}");
        launch().close();
        assertTrue(asksForTheSplashAd());
    }
}
