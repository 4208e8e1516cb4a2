package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.opera.android.NewsMainActivity;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's bottom tabs, clicked as the user does; each page's first load goes to a local server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	// One server for the process: the app keeps its news hosts in static state from one test to the next.
	private static final MockWebServer server = new MockWebServer();
	private static boolean started;
	private static final List<String> paths = new CopyOnWriteArrayList<>();
	private ActivityController<NewsMainActivity> controller;

	@Before
	public void setUp() throws Exception {
		FacebookSdk.setApplicationId("0");
		FacebookSdk.setClientToken("0");
		FacebookSdk.setAutoLogAppEventsEnabled(false);
		FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
		paths.clear();
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				paths.add(request.getPath());
				System.out.println("REQ " + request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
				return new MockResponse().setResponseCode(404);
			}
		});
		if (!started) {
			started = true;
			server.start();
		}
		// The news hosts the app keeps from its last start (a set host, origin 3) and the news user id of that edition.
		AuthorizedDomainsConfig edition = new AuthorizedDomainsConfig("us", "en");
		URL host = server.url("/news/").url();
		NewsFeedStore.saveHosts(new FeedEndpoint(host, host, 3, edition, null), null);
		NewsFeedStore.setKnownUserId(edition, "user-1");
		controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
	}

	@After
	public void tearDown() throws Exception {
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

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void clipTab() throws Exception {
		VideoTabsFragment f = (VideoTabsFragment) click(FeedTab.Section.SOCIAL_VIDEOS);
		waitFor(() -> false);
		System.out.println("DBG tabs=" + f.tabPager.tabs + " vp=" + f.tabPager.viewPager + " adapter=" + (f.tabPager.viewPager == null ? null : f.tabPager.viewPager.getAdapter()) + " items=" + f.pagerItems + " host=" + f.tabPager.host + " child=" + f.getChildFragmentManager().getFragments() + " endpoint=" + com.opera.android.App.appState().getNewsFeedBackend().feedHost.endpoint);
		System.out.println("PATHS " + paths);
	}

	@Test
	public void squadTab() throws Exception {
		assertTrue(click(FeedTab.Section.SQUAD) instanceof SquadFragment);
		waitFor(() -> false);
		System.out.println("PATHS " + paths);
	}

	@Test
	public void messagesTab() throws Exception {
		assertTrue(click(FeedTab.Section.MESSAGES) instanceof InboxFragment);
		waitFor(() -> false);
		System.out.println("PATHS " + paths);
	}

	@Test
	public void profileTab() throws Exception {
		assertTrue(click(FeedTab.Section.PROFILE) instanceof ProfileFragment);
		waitFor(() -> false);
		System.out.println("PATHS " + paths);
	}
}
