package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.opera.android.FacebookTestSetup;
import com.opera.android.NewsMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Me page's offline entries: saved videos (J20) and offline reading (J21). */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {
	private ActivityController<NewsMainActivity> controller;

	@Before
	public void setUp() {
		FacebookTestSetup.start();
		controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
	}

	@After
	public void tearDown() {
		controller.close();
	}

	/** Taps the Me tab, then the row of that id on it; returns the page that opened over it. */
	private <T extends Fragment> T openFromMePage(int row, Class<T> type) {
		NewsMainActivity activity = controller.get();
		activity.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.PROFILE).cover.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment me = activity.getSupportFragmentManager().findFragmentByTag(FeedTab.Section.PROFILE.name());
		me.requireView().findViewById(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		T page = find(activity.getSupportFragmentManager(), type);
		assertNotNull(page);
		assertNotNull(page.getView());
		return page;
	}

	/** The fragment of that class, in the manager or one of its fragments' managers (a page shown as an overlay). */
	private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
		for (Fragment f : manager.getFragments()) {
			T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void meOfflineReadingOpensTheOfflinePage() {
		OfflineCategoryFragment page = openFromMePage(ViewIds.settings_offline_reading, OfflineCategoryFragment.class);
		assertEquals("Offline reading", ((TextView) page.requireView().findViewById(ViewIds.actionbar_title_text)).getText().toString());
	}

	@Test
	public void meDownloadsOpensTheVideoDownloads() {
		VideoDownloadFragment page = openFromMePage(ViewIds.download_container, VideoDownloadFragment.class);
	}
}
