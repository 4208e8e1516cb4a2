package com.opera.android.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.opera.android.FacebookTestSetup;
import com.opera.android.TestNewsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

/** The ping account's authenticator and sync adapter, declared in the manifest, and the account the app adds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class)
public class PingSyncTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** Reads an attribute of the XML that the manifest's service names in its meta-data, as the device does. */
    private static String declared(Application app, String action, String attribute) throws Exception {
        PackageManager pm = app.getPackageManager();
        ServiceInfo service = pm.queryIntentServices(new Intent(action).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0).serviceInfo;
        XmlResourceParser xml = service.loadXmlMetaData(pm, action);
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        return xml.getAttributeValue(ANDROID, attribute);
    }

    @Test
    public void powerConnectedAddsTheSyncAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FacebookTestSetup.start();
        String type = declared(app, "android.accounts.AccountAuthenticator", "accountType");
        String authority = declared(app, "android.content.SyncAdapter", "contentAuthority");
        assertEquals(type, declared(app, "android.content.SyncAdapter", "accountType"));
        shadowOf(AccountManager.get(app)).addAuthenticator(new AuthenticatorDescription(type, app.getPackageName(), 0, 0, 0, 0));

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        Account account = AccountManager.get(app).getAccountsByType(type)[0];
        assertEquals(1, ContentResolver.getIsSyncable(account, authority));
        assertTrue(ContentResolver.getSyncAutomatically(account, authority));
        assertEquals(1, ShadowContentResolver.getStatus(account, authority).syncRequests);
        assertEquals("1", AccountManager.get(app).getUserData(account, "account.flagged"));
        // The system binds the sync adapter and the authenticator through the services the manifest declares.
        assertNotNull(Robolectric.setupService(SyncService.class).onBind(new Intent("android.content.SyncAdapter")));
        assertNotNull(Robolectric.setupService(SyncAuthenticatorService.class).onBind(new Intent("android.accounts.AccountAuthenticator")));
        // The system runs a sync only through the authority's provider.
        assertNotNull(app.getPackageManager().resolveContentProvider(authority, 0));

        // A later power connection finds the account set up and adds nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, AccountManager.get(app).getAccountsByType(type).length);
        assertEquals(1, ShadowContentResolver.getStatus(account, authority).syncRequests);
    }

    /** A sync runs the stats upload; one that can't reach the stats server counts an I/O error, so the system syncs again later. */
    @Test
    public void aSyncWhoseReportIsNotSentIsRetried() throws Exception {
        FacebookTestSetup.start();
        Robolectric.setupService(SyncService.class);
        SyncResult result = new SyncResult();
        Thread sync = new Thread(() -> SyncService.syncAdapter.onPerformSync(null, new Bundle(), "com.news.app.global.es.ping.provider", null, result));
        sync.start();
        while (sync.isAlive()) {
            ShadowLooper.idleMainLooper();
            sync.join(10);
        }
        assertEquals(1, result.stats.numIoExceptions);
    }
}
