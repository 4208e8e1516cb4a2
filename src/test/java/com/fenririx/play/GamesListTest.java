package com.fenririx.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.fenririx.play.sdk.GameListActivity;
import com.opera.android.NewsApplication;
import com.xiaomi.glgm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.GameLocaleSetup;
import unnamed.HomeFragment;
import unnamed.SdkBootstrap;

@RunWith(RobolectricTestRunner.class)
public class GamesListTest {
	@Before
	public void setUp() {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
	}

	@Test
	public void gamesListOpensTheGameCenterHome() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof NewsApplication);
		// The games tab sets the games SDK up before it shows the list.
		GameLocaleSetup.INSTANCE.setUp();
		assertTrue(SdkBootstrap.INSTANCE.isInitialized());
		try (ActivityController<GameListActivity> controller = Robolectric.buildActivity(GameListActivity.class).setup()) {
			GameListActivity activity = controller.get();
			assertFalse(activity.isFinishing());
			assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainerView) instanceof HomeFragment);
		}
	}
}
