package com.opera.android;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.opera.android.ads.AdsConfigManager;
import com.opera.android.ads.AdsFacade;
import com.opera.android.startup.NewsStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdPlacementType;
import unnamed.AdRequestKey;
import unnamed.AppSettings;
import unnamed.StartupInstallFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
	@Test
	public void aLauncherStartAsksForTheSplashAdAndGoesOnWithoutOne() {
		// The ad server's stored answer, with a splash unit (the server's address is not in the code).
		String splash = Base64.encodeToString("{\"pid\":\"splash-1\"}".getBytes(), Base64.NO_WRAP);
		AdsConfigManager.getAdsPreferences().edit()
				.putString("controller_config_data", "{\"ret\":\"ok\",\"dat\":[{\"name\":\"Splash\",\"data\":\"" + splash + "\"}]}").commit();
		// Robolectric's device counts as low-end, where ads are off while the setting restricts them.
		AppSettings.getSettings().setInt("ads_restricted", 0);
		FacebookTestSetup.start();

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		try (ActivityController<NewsStartActivity> start = Robolectric.buildActivity(NewsStartActivity.class, launch).setup()) {
			AdsFacade facade = App.adsFacade();
			// The splash ad is asked for ahead of the start screen; no network delivers one, so onboarding shows.
			assertTrue(facade.pendingRequests.containsKey(new AdRequestKey("splash-1", AdPlacementType.SPLASH)));
			assertTrue(start.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StartupInstallFragment);
		}
	}
}

