package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;
import unnamed.InstallReferrer;
import unnamed.InstallReferrerFetcher;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
    }

    @Test
    public void appStartKeepsTheOrganicReferrerWithoutAStore() {
        // No store app is installed: the referrer service is unavailable and the organic referrer is kept,
        // also after the connection's timeout has run.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(InstallReferrerHandler.fallbackResult, AppSettings.getInstance().getString("install_referrer"));
        assertEquals("google-play", InstallReferrer.getParam(InstallReferrer.Param.SOURCE));
        assertEquals("organic", InstallReferrer.getParam(InstallReferrer.Param.MEDIUM));
    }

    /** Installs a store app whose referrer service answers with the campaign referrer (or fails, if asked). */
    private static void installStore(boolean failing) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) throws android.os.RemoteException {
                if (failing) {
                    throw new android.os.RemoteException("store gone");
                }
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=news&utm_campaign=spring");
                return answer;
            }
        });
    }

    @Test
    public void theStoresCampaignReferrerIsKeptOverTheLaterTimeout() {
        installStore(false);
        AppSettings.getInstance().setString("install_referrer", "");
        new InstallReferrerFetcher().run();
        // The store answers before the timeout that the app's start armed; the timeout then keeps the answer.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("spring", InstallReferrer.getParam(InstallReferrer.Param.CAMPAIGN));
    }

    @Test
    public void aReferrerKeptAtAnEarlierStartStays() {
        // The start without a store kept the organic referrer; a store's answer at a later start leaves it.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        installStore(false);
        new InstallReferrerFetcher().run();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(InstallReferrerHandler.fallbackResult, AppSettings.getInstance().getString("install_referrer"));
    }

    @Test
    public void aStoreThatFailsToAnswerLeavesTheOrganicReferrer() {
        installStore(true);
        AppSettings.getInstance().setString("install_referrer", "");
        new InstallReferrerFetcher().run();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(InstallReferrerHandler.fallbackResult, AppSettings.getInstance().getString("install_referrer"));
    }
}
