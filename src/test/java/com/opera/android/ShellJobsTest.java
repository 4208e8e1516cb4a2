package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SocialNotificationSettingsFragment;
import com.opera.android.settings.StatusButton;
import com.opera.android.settings.SwitchButton;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.DarkModeUtils;
import unnamed.DarkModeConfirmDialog;
import unnamed.InjectableFragment;
import unnamed.IntentWithFlag;
import unnamed.RunnableHolder;
import unnamed.SettingOption;
import unnamed.ListenerHub;
import unnamed.PinListController;
import unnamed.PinListPreferenceFragment;
import unnamed.PinListSettingsEvent;
import unnamed.PinListLayoutProvider;
import unnamed.PublisherSettingsFragment;
import unnamed.PublisherSortMenuFragment;
import unnamed.PrefFile;
import unnamed.ReadingListClickListener;
import unnamed.ReadingListFragment;
import unnamed.TopSettingClickListener;
import unnamed.ViewIds;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

/** The main screen's own jobs: the settings button opens the settings, where options change and the theme switches. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private static final int LIGHT_BARS = android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

    @Before
    public void setUp() {
        FacebookTestSetup.start();
        // The settings object outlives a test: start from the defaults.
        AppSettings.get().setInt("dark_mode", 0);
        AppSettings.get().setInt("picture_less_mode", 0);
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

    private static DarkModeConfirmDialog shownDarkModeDialog(NewsMainActivity activity) {
        DarkModeConfirmDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DarkModeConfirmDialog && f.isAdded() && !f.isRemoving()) {
                dialog = (DarkModeConfirmDialog) f;
            }
        }
        assertNotNull("the dark mode choice dialog shows", dialog);
        return dialog;
    }

    @Test
    public void darkModeChoiceIsConfirmedStoredAndApplied() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            InjectableFragment settings = openSettings(activity);
            settings.requireView().findViewById(ViewIds.settings_dark_mode).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
            // A light bar has dark icons; the dark bar below has light ones.
            assertEquals(LIGHT_BARS, activity.getWindow().getInsetsController().getSystemBarsAppearance() & LIGHT_BARS);
            DarkModeConfirmDialog dialog = shownDarkModeDialog(activity);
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
            assertEquals(Color.BLACK, recreated.getWindow().getStatusBarColor());
            assertEquals(0, recreated.getWindow().getInsetsController().getSystemBarsAppearance() & LIGHT_BARS);
            TypedValue background = new TypedValue();
            recreated.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
            assertEquals(Color.BLACK, background.data);
            Fragment restored = recreated.getSupportFragmentManager().findFragmentByTag("settings");
            StatusButton row = restored.requireView().findViewById(ViewIds.settings_dark_mode);
            assertEquals("Dark", row.status.getText().toString());
            // Each row's switch shows its own value (picture-less off), not the one saved last under their shared id.
            SwitchButton pictureLess = restored.requireView().findViewById(ViewIds.settings_pictureless_mode);
            assertFalse(pictureLess.switchView.isChecked());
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

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** A saved news row, as ReadingSaveRunnable stores it (the table starts empty: ListenerHub outlives a test). */
    private static void saveNews(String newsId, String title, long timestamp) {
        ContentValues row = new ContentValues();
        row.put("url", "news_id=" + newsId + "&title=Saved&original_url=https%3A%2F%2Fnews.example%2F" + newsId);
        row.put("title", title);
        row.put("timestamp", timestamp);
        ListenerHub.getInstance().storage.getWritableDatabase().insert("reading", null, row);
    }

    /** The Me page's reading list entry (ReadingListClickListener) posts a ReadingListEvent; the main UI opens the page. */
    private static ReadingListFragment openReadingList(NewsMainActivity activity) {
        new ReadingListClickListener().onClick(null);
        ShadowLooper.idleMainLooper();
        ReadingListFragment page = (ReadingListFragment) activity.getSupportFragmentManager().findFragmentByTag("reading_list");
        assertNotNull(page);
        return page;
    }

    /** The pin limit popup's OK posts PinListSettingsEvent; the main UI opens the pin list settings. */
    @Test
    public void pinLimitOpensThePinList() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            EventDispatcher2.post(new PinListSettingsEvent());
            ShadowLooper.idleMainLooper();
            Fragment page = controller.get().getSupportFragmentManager().findFragmentByTag("pin_list");
            assertTrue(page instanceof PinListPreferenceFragment);
            assertEquals("Pin list preference", ((TextView) page.requireView().findViewById(ViewIds.actionbar_title_text)).getText().toString());
            assertNotNull(((PinListPreferenceFragment) page).recyclerView.getAdapter());
        }
    }

    /** The pin list's add-more row (its footer, AddMorePinViewHolder) opens the publisher settings, its sort row the sort menu. */
    @Test
    public void pinListAddMoreOpensThePublisherSettings() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            ItemViewHolder footer = new PinListLayoutProvider.ItemFactory().createViewHolder(
                    new FrameLayout(controller.get()), PinListLayoutProvider.FooterItem.VIEW_TYPE);
            footer.bind(new PinListLayoutProvider.FooterItem(), null, null);
            footer.itemView.findViewById(unnamed.R.id.add_more_panel).performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(TestViews.find(controller.get().getSupportFragmentManager(), PublisherSettingsFragment.class));
            // Its sort row opens the sort menu.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            footer.itemView.findViewById(unnamed.R.id.sort_type).performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(TestViews.find(controller.get().getSupportFragmentManager(), PublisherSortMenuFragment.class));
        }
    }

    /** The pin list takes a new pin while the followed and pinned publishers stay under 30, else shows the limit popup. */
    @Test
    public void pinListRefusesANewPinAtThirtyPublishers() throws Exception {
        // The followed publishers are stored through the news provider, as on a device.
        Robolectric.setupContentProvider(com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider.class, "com.news.app.global.es.newsfeed");
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsFeedBackend backend = App.appState().getNewsFeedBackend();
            PublisherCard[] cards = new PublisherCard[31];
            for (int i = 0; i < cards.length; i++) {
                PublisherInfo publisher = PublisherInfo.fromJson(new org.json.JSONObject("{\"publisher_id\":\"p" + i + "\",\"publisher_name\":\"P" + i + "\",\"type\":1,\"publisher_logo\":\"https://news.example/logo\"}"));
                cards[i] = new PublisherCard(publisher, null, backend, PublisherCard.CardSource.PIN_LIST_PREFERENCE);
                if (i < 29) {
                    backend.updateFollow(publisher, true, done -> { }, false);
                }
            }
            PinListController pins = new PinListController(false, null, new StartPageRecyclerView(controller.get()), null);
            assertTrue(pins.setPinned(cards[29], true));
            assertFalse(pins.setPinned(cards[30], true));
            assertFalse(pins.isPinned(cards[30]));
            // The limit popup tells of the 30; its OK opens the pin list settings.
            ShadowLooper.idleMainLooper();
            View screen = controller.get().getWindow().getDecorView();
            assertNotNull(TestViews.findText(screen, "Pin list reach limitation: 30"));
            TestViews.findText(screen, "Ok").performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("pin_list") instanceof PinListPreferenceFragment);
            // A pinned one may be pinned again or taken off, which makes room.
            assertTrue(pins.setPinned(cards[29], true));
            assertTrue(pins.setPinned(cards[29], false));
            assertTrue(pins.setPinned(cards[30], true));
        }
    }

    /**
     * Settings' social message row (SettingsClickListener) opens the social notification settings, whose switches
     * store the push options; leaving after a change marks the push settings to be sent again, leaving unchanged not.
     */
    @Test
    public void socialMessageSettingsStoreAPushOptionAndResendOnlyAfterAChange() {
        // Two pages' animations move the clock on to the main screen's delayed tab selection, whose feed page loads
        // images through the provider a device starts from the manifest.
        Robolectric.setupContentProvider(PicassoProvider.class);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            View row = openSettings(activity).requireView().findViewById(ViewIds.settings_social_message);
            for (boolean change : new boolean[] {false, true}) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
                assertTrue(page instanceof SocialNotificationSettingsFragment);
                assertEquals("Social message settings", ((TextView) page.requireView().findViewById(ViewIds.actionbar_title_text)).getText().toString());
                SwitchButton replies = page.requireView().findViewById(ViewIds.comment_replies);
                assertFalse(replies.switchView.isChecked());
                if (change) {
                    replies.performClick();
                    assertTrue(AppSettings.get().getBoolean(SettingsManager.pushOptionKey(SettingOption.COMMENT_REPLY)));
                }
                activity.onBackPressed();
                ShadowLooper.idleMainLooper();
                String unsent = App.prefsFor(PrefFile.NEWSFEED).getString("npt_unsent_settings_info", null);
                assertEquals(change, unsent != null && unsent.startsWith("push_settings_changed_"));
            }
            // Opened again, the page shows the option as stored (the switch stores 1, the page reads it as on).
            row.performClick();
            ShadowLooper.idleMainLooper();
            View page = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame).requireView();
            assertTrue(((SwitchButton) page.findViewById(ViewIds.comment_replies)).switchView.isChecked());
        }
    }

    @Test
    public void meReadingListShowsSavedNews() throws Exception {
        ListenerHub.getInstance().storage.getWritableDatabase().delete("reading", null, null);
        saveNews("n1", "A saved story", 1000L);
        // its saved page, as the article page's save keeps it: a web archive in the downloads folder
        java.io.File archive = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getCanonicalFile(), "n1.mht");
        archive.getParentFile().mkdirs();
        java.nio.file.Files.write(archive.toPath(), "MIME-Version: 1.0".getBytes());
        ContentValues saved = new ContentValues();
        saved.put("content_path", archive.getPath());
        ListenerHub.getInstance().storage.getWritableDatabase().update("reading", saved, null, null);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            ReadingListFragment page = openReadingList(controller.get());
            idleUntil(() -> page.adapter.getItemCount() == 1);
            RecyclerView list = page.requireView().findViewById(ViewIds.reading_list);
            layOut(list);
            assertEquals("Saved news page", ((TextView) page.requireView().findViewById(ViewIds.actionbar_title_text)).getText().toString());
            TextView title = list.getChildAt(0).findViewById(ViewIds.title);
            assertEquals("A saved story", title.getText().toString());
            assertEquals("news.example", ((TextView) list.getChildAt(0).findViewById(ViewIds.source)).getText().toString());
            // A tap opens the saved page at the archive provider's address, which the web view reads from the file (the
            // page's opening moves the clock on to the main screen's tab selection, whose feed loads images through Picasso's provider).
            Robolectric.setupContentProvider(PicassoProvider.class);
            list.getChildAt(0).performClick();
            View root = controller.get().getWindow().getDecorView();
            idleUntil(() -> TestViews.webView(root) != null);
            assertEquals("file://" + archive.getPath(), shadowOf(TestViews.webView(root)).getLastLoadedUrl());
        }
    }

    @Test
    public void swipedNewsCanBeUndoneElseIsDeleted() {
        ListenerHub.getInstance().storage.getWritableDatabase().delete("reading", null, null);
        saveNews("n2", "Older", 1000L);
        saveNews("n3", "Newer", 2000L);
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            ReadingListFragment page = openReadingList(activity);
            idleUntil(() -> page.adapter.getItemCount() == 2);
            assertEquals("Newer", page.adapter.items.get(0).title);
            RecyclerView list = page.requireView().findViewById(ViewIds.reading_list);
            layOut(list);
            // The undo bar's fade would move the clock on to the main screen's delayed tab selection, which this test is not about.
            ShadowChoreographer.setPaused(true);
            // Swiping the newer row takes it out and offers an undo.
            page.swipeCallback.onItemSwiped(list.findViewHolderForAdapterPosition(0));
            ShadowLooper.idleMainLooper();
            assertEquals(1, page.adapter.getItemCount());
            assertNotNull(activity.undoBar.current);
            activity.undoBar.undoBar.e.onClick(null);
            assertEquals(2, page.adapter.getItemCount());
            assertEquals("Newer", page.adapter.items.get(0).title);
            // Without an undo, the row leaves the database once the bar hides.
            layOut(list);
            page.swipeCallback.onItemSwiped(list.findViewHolderForAdapterPosition(0));
            ShadowLooper.idleMainLooper();
            activity.undoBar.undoBar.d.run();
            idleUntil(() -> ListenerHub.getInstance().storage.getIdByUrl("news_id=n3&title=Saved&original_url=https%3A%2F%2Fnews.example%2Fn3") == null);
            idleUntil(() -> page.adapter.getItemCount() == 1);
            assertEquals("Older", page.adapter.items.get(0).title);
        }
    }

    @Test
    public void darkModeChoiceThatKeepsTheThemeSavesAtOnceAndCancelStoresNothing() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            View row = openSettings(activity).requireView().findViewById(ViewIds.settings_dark_mode);
            row.performClick();
            ShadowLooper.idleMainLooper();
            // Follow system (light here) -> light: the theme stays, so the choice is stored without asking.
            ((ViewGroup) shownDarkModeDialog(activity).requireView().findViewById(ViewIds.settings_radio_group)).getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, AppSettings.get().getThemeMode());
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            assertTrue(controller.get() == activity);
            // Light -> dark asks first; cancelling keeps light.
            row.performClick();
            ShadowLooper.idleMainLooper();
            DarkModeConfirmDialog dialog = shownDarkModeDialog(activity);
            ((ViewGroup) dialog.requireView().findViewById(ViewIds.settings_radio_group)).getChildAt(2).performClick();
            dialog.negativeButton.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, AppSettings.get().getThemeMode());
            assertTrue(controller.get() == activity);
        }
    }

    @Test
    public void backKeyClosesTheSettingsPageFirst() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            openSettings(activity);
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("settings"));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void backKeyPressedAsTheUserLeftClosesTheSettingsPageOnReturn() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            openSettings(activity);
            // A back key that comes while the app is left (its pages' state saved) leaves the page open.
            controller.pause().stop();
            activity.onBackPressed();
            controller.restart().resume();
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("settings"));
        }
    }

    @Test
    public void mainUiHandlesItsEventsOnlyWhileItLives() {
        int[] runs = {0};
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/a"));
        ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
        NewsMainActivity activity = controller.get();
        EventDispatcher2.post(new IntentWithFlag(link, false));
        EventDispatcher2.post(new RunnableHolder(() -> runs[0]++));
        EventDispatcher2.post(new RunnableHolder());
        assertEquals(link, shadowOf(activity).getNextStartedActivity());
        assertEquals(1, runs[0]);
        controller.pause().stop().destroy();
        EventDispatcher2.post(new RunnableHolder(() -> runs[0]++));
        new TopSettingClickListener().onClick(null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("settings"));
    }
}
