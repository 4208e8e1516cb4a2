package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.shakewin.ShakeWinMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ShakeWinWebController;

@RunWith(RobolectricTestRunner.class)
public class ShakeWinTest {
	private static final String ACTION = "com.opera.android.action.SHAKE_AND_WIN";

	@Before
	public void setUp() {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
	}

	/** The two switches the app reads: the remote config's and the feed config's. */
	private static void enable(boolean remote, boolean feed) {
		RuntimeEnvironment.getApplication().getSharedPreferences("shake_win_remote_config", Context.MODE_PRIVATE)
				.edit().putBoolean("shake_and_win_enabled", remote).commit();
		FeedConfig.PREFS.edit().putBoolean("ENABLE_SHAKE_AND_WIN", feed).commit();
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
			// The frontend address of the app's remote config (its own default here), told where it was opened from.
			assertEquals("m.portal.example", loaded.getHost());
			assertEquals("/shakewin/", loaded.getPath());
			assertEquals("Notification", loaded.getQueryParameter("entry_point"));
			// The page's bridge answers through the app's handlers; its close() closes the screen.
			ShakeWinWebController.ShakeWinJsInterface bridge = (ShakeWinWebController.ShakeWinJsInterface)
					shadowOf(page.getBrowserView().getWebView()).getJavascriptInterface("shakeWinJsInterface");
			assertEquals(activity.getPackageName(), bridge.getPackageName());
			bridge.close();
			assertTrue(activity.isFinishing());
		}
	}
}
