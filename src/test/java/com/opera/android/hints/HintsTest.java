package com.opera.android.hints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.FacebookTestSetup;
import com.opera.android.NewsMainActivity;

import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.DispatchRunnable10;
import unnamed.FeedTab;
import unnamed.FeedTab2;
import unnamed.HintRunnable;
import unnamed.PictureLessTipController;
import unnamed.PrefFile;
import unnamed.ViewIds;

/** The guided hints over the main screen, and the data savings that the Me button's hint tells of. */
@RunWith(RobolectricTestRunner.class)
public class HintsTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
        // The image loader's provider, as the manifest starts it (the football tab's feeds use it).
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The settings object outlives a test: start from the phone layout.
        AppSettings.get().setInt("app_layout", 0);
    }

    private static ActivityController<NewsMainActivity> start() {
        return Robolectric.buildActivity(NewsMainActivity.class).setup();
    }

    private static HintPopupBase meHint(HintManager.HintType type) {
        return (HintPopupBase) App.hintsManager().getHint(type);
    }

    private static String text(HintPopupBase hint) {
        return ((TextView) hint.popup.findViewById(ViewIds.hint_popup_text)).getText().toString();
    }

    @Test
    public void footballTabHintShowsUntilTheFootballTabIsOpened() {
        try (ActivityController<NewsMainActivity> controller = start()) {
            FeedTab2 tabs = controller.get().newsFeedPage.feedController;
            assertTrue(tabs.footballHint.isVisible());
            // The user went through the football onboarding before (its screens are not in this app).
            RuntimeEnvironment.getApplication().getSharedPreferences("apex_football_datastore", 0).edit()
                    .putBoolean("onboarding_completed", true).commit();
            tabs.tabs.items.get(FeedTab.Section.FOOTBALL).cover.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(tabs.footballHint.isVisible());
        }
        try (ActivityController<NewsMainActivity> controller = start()) {
            assertFalse(controller.get().newsFeedPage.feedController.footballHint.isVisible());
        }
    }

    @Test
    public void savedDataPastAMilestoneShowsOnTheMeButtonOnce() {
        PrefFile.MmkvPreferences.MmkvEditor usage = App.prefsFor(PrefFile.OBML_DATA_USAGE).new MmkvEditor();
        usage.putLong("saved_bytes", 30L * 1024 * 1024);
        usage.apply(true);
        try (ActivityController<NewsMainActivity> controller = start()) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            HintPopupBase hint = meHint(HintManager.HintType.ME_BUTTON_DATA_SAVING);
            assertTrue(hint.isVisible());
            assertEquals("Data savings x saved: 31 MB", text(hint));
            // It goes after five seconds.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertFalse(hint.isVisible());
        }
        // The 20 MB milestone was shown: the next start stays quiet.
        assertTrue(App.prefsFor(PrefFile.NEWSFEED).getBoolean("data_saving_20MB_show", false));
        try (ActivityController<NewsMainActivity> controller = start()) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            assertFalse(meHint(HintManager.HintType.ME_BUTTON_DATA_SAVING).isVisible());
        }
    }

    @Test
    public void meButtonHintsShowOnlyInTheClassicLayoutAndThePictureLessTipOnlyOnce() {
        try (ActivityController<NewsMainActivity> controller = start()) {
            new DispatchRunnable10("Win a prize", 1).run();
            HintPopupBase activityHint = meHint(HintManager.HintType.ME_BUTTON_ACTIVITY);
            assertTrue(activityHint.isVisible());
            assertEquals("Win a prize", text(activityHint));
            // In the tablet layout the Me button shows none.
            activityHint.dismissImmediately();
            AppSettings.get().setInt("app_layout", 1);
            new DispatchRunnable10("Win a prize", 1).run();
            assertFalse(activityHint.isVisible());
            AppSettings.get().setInt("app_layout", 0);

            PictureLessTipController.showTipIfNeeded();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            HintPopupBase tip = meHint(HintManager.HintType.ME_BUTTON_PICTURE_LESS);
            assertTrue(tip.isVisible());
            assertEquals("Pictureless", text(tip));
            // The tip has been seen once it stayed a second.
            assertTrue(tip.isDismissed());
            EventDispatcher2.post(new HintEvent(false, HintManager.HintType.ME_BUTTON_PICTURE_LESS));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(tip.isVisible());
            PictureLessTipController.showTipIfNeeded();
            assertFalse(tip.isVisible());
        }
    }

    @Test
    public void aHintAskedForTwiceGoesWithOneDismiss() {
        try (ActivityController<NewsMainActivity> controller = start()) {
            new DispatchRunnable10("Win a prize", 1).run();
            new DispatchRunnable10("Win a prize", 1).run();
            HintPopupBase activityHint = meHint(HintManager.HintType.ME_BUTTON_ACTIVITY);
            assertTrue(activityHint.isVisible());
            // The activity's close takes it down.
            new HintRunnable(1).run();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(activityHint.isVisible());
        }
    }
}
