package com.opera.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.InjectableFragment;
import unnamed.TopSettingClickListener;

/** The main screen's own jobs: the Me page's settings button opens the settings, where options change. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
	@Before
	public void setUp() {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
	}

	@Test
	public void settingsButtonOpensSettings() {
		try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
			NewsMainActivity activity = controller.get();
			// The Me page's settings button (TopSettingClickListener) posts this.
			new TopSettingClickListener().onClick(null);
			ShadowLooper.idleMainLooper();
			Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("settings");
			assertTrue(settings instanceof InjectableFragment);
			assertNotNull(settings.getView());
		}
	}
}
