package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.opera.android.NewsMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's bottom tabs, clicked as the user does. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	private ActivityController<NewsMainActivity> controller;

	@Before
	public void setUp() {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
	}

	@After
	public void tearDown() {
		controller.close();
	}

	private Fragment click(FeedTab.Section section) {
		NewsMainActivity activity = controller.get();
		activity.newsFeedPage.feedController.tabs.items.get(section).cover.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment page = activity.getSupportFragmentManager().findFragmentByTag(section.name());
		assertNotNull(page);
		assertTrue(page.isVisible());
		return page;
	}

	@Test
	public void footballTab() {
		assertTrue(click(FeedTab.Section.FOOTBALL) instanceof FootballTabFragment);
	}

	@Test
	public void clipTab() {
		assertTrue(click(FeedTab.Section.SOCIAL_VIDEOS) instanceof VideoTabsFragment);
	}

	@Test
	public void squadTab() {
		assertTrue(click(FeedTab.Section.SQUAD) instanceof SquadFragment);
	}

	@Test
	public void messagesTab() {
		assertTrue(click(FeedTab.Section.MESSAGES) instanceof InboxFragment);
	}

	@Test
	public void profileTab() {
		assertTrue(click(FeedTab.Section.PROFILE) instanceof ProfileFragment);
	}
}
