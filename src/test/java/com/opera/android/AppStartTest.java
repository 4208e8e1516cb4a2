package com.opera.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.opera.android.startup.NewsStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.StartupInstallFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
    }

    @Test
    public void launcherStartsTheApp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NewsApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try (ActivityController<NewsStartActivity> controller = Robolectric.buildActivity(NewsStartActivity.class, launch).setup()) {
            NewsStartActivity activity = controller.get();
            // A fresh install begins onboarding with its install screen.
            assertFalse(activity.isFinishing());
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StartupInstallFragment);
        }
    }

    @Test
    public void mainActivityShowsTheMainScreen() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            NewsMainActivity activity = controller.get();
            assertFalse(activity.isFinishing());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("browser"));
        }
    }
}
