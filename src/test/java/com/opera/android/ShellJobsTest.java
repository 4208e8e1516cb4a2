package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.opera.android.settings.StatusButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.DarkModeUtils;
import unnamed.DarkModeConfirmDialog;
import unnamed.InjectableFragment;
import unnamed.TopSettingClickListener;
import unnamed.ViewIds;

/** The main screen's own jobs: the settings button opens the settings, where options change and the theme switches. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
	@Before
	public void setUp() {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
	}

	/** The Me page's settings button (TopSettingClickListener) posts a SettingsEvent; the main UI opens the settings. */
	private static InjectableFragment openSettings(NewsMainActivity activity) {
		new TopSettingClickListener().onClick(null);
		ShadowLooper.idleMainLooper();
		Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("settings");
		assertTrue(settings instanceof InjectableFragment);
		assertNotNull(settings.getView());
		return (InjectableFragment) settings;
	}

	@Test
	public void settingsOpenAndStoreAnOption() {
		try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
			InjectableFragment settings = openSettings(controller.get());
			settings.requireView().findViewById(ViewIds.settings_pictureless_mode).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(AppSettings.get().isPictureLessMode());
			assertEquals(1, AppSettings.get().preferences.getInt("picture_less_mode", 0));
		}
	}

	@Test
	public void darkModeChoiceIsConfirmedStoredAndApplied() {
		try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
			NewsMainActivity activity = controller.get();
			InjectableFragment settings = openSettings(activity);
			settings.requireView().findViewById(ViewIds.settings_dark_mode).performClick();
			ShadowLooper.idleMainLooper();
			DarkModeConfirmDialog dialog = null;
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				if (f instanceof DarkModeConfirmDialog) {
					dialog = (DarkModeConfirmDialog) f;
				}
			}
			assertNotNull("the dark mode choice dialog shows", dialog);
			// Light -> dark flips the theme: the dialog asks before it stores the choice.
			((ViewGroup) dialog.requireView().findViewById(ViewIds.settings_radio_group)).getChildAt(2).performClick();
			assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
			assertEquals(0, AppSettings.get().getThemeMode());
			dialog.positiveButton.performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(2, AppSettings.get().getThemeMode());
			assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
			// Applied: the main screen comes back in the dark theme, with the settings page restored on it.
			NewsMainActivity recreated = controller.get();
			assertTrue(activity.isDestroyed());
			assertTrue(DarkModeUtils.isDarkMode(recreated));
			Fragment restored = recreated.getSupportFragmentManager().findFragmentByTag("settings");
			StatusButton row = restored.requireView().findViewById(ViewIds.settings_dark_mode);
			assertEquals("Dark", row.status.getText().toString());
		}
	}
}
