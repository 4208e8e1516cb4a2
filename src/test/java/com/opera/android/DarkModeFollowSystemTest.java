package com.opera.android;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.DarkModeConfirmDialog;
import unnamed.TopSettingClickListener;
import unnamed.ViewIds;

/** Dark mode on a device in night mode (its own class: the app reads night mode from its first application). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNewsApplication.class, qualifiers = "night")
public class DarkModeFollowSystemTest {
    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** "Follow system" is dark here already: choosing dark keeps the theme, so it is stored without asking. */
    @Test
    public void followSystemToDarkSavesAtOnce() {
        FacebookTestSetup.start();
        AppSettings.get().setInt("dark_mode", 0);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            new TopSettingClickListener().onClick(null);
            ShadowLooper.idleMainLooper();
            activity.getSupportFragmentManager().findFragmentByTag("settings").requireView().findViewById(ViewIds.settings_dark_mode).performClick();
            ShadowLooper.idleMainLooper();
            DarkModeConfirmDialog dialog = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                dialog = f instanceof DarkModeConfirmDialog ? (DarkModeConfirmDialog) f : dialog;
            }
            ((ViewGroup) dialog.requireView().findViewById(ViewIds.settings_radio_group)).getChildAt(2).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(2, AppSettings.get().getThemeMode());
        }
    }
}
