package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.ListenerHub;
import unnamed.ReadingListClickListener;
import unnamed.ReadingListFragment;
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

	/** Runs the main looper until the condition holds (the reading list loads on the hub's executor). */
	private static void idleUntil(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.yield();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void meReadingListShowsSavedNews() {
		ContentValues row = new ContentValues();
		row.put("url", "news_id=n1&title=Saved&original_url=https%3A%2F%2Fnews.example%2Fa");
		row.put("title", "A saved story");
		row.put("timestamp", 1000L);
		ListenerHub.getInstance().storage.getWritableDatabase().insert("reading", null, row);
		try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
			NewsMainActivity activity = controller.get();
			// The Me page's reading list entry (ReadingListClickListener) posts a ReadingListEvent.
			new ReadingListClickListener().onClick(null);
			ShadowLooper.idleMainLooper();
			ReadingListFragment page = (ReadingListFragment) activity.getSupportFragmentManager().findFragmentByTag("reading_list");
			assertNotNull(page);
			idleUntil(() -> page.adapter.getItemCount() == 1);
			RecyclerView list = page.requireView().findViewById(ViewIds.reading_list);
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
			TextView title = list.getChildAt(0).findViewById(ViewIds.title);
			assertEquals("A saved story", title.getText().toString());
			assertEquals("news.example", ((TextView) list.getChildAt(0).findViewById(ViewIds.source)).getText().toString());
		}
	}
}
