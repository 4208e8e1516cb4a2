package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.LocalHttps.json;
import static com.opera.android.TestViews.findText;
import static com.opera.android.TestViews.find;

import android.database.DatabaseUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.FacebookTestSetup;
import com.opera.android.LocalHttps;
import com.opera.android.NewsMainActivity;
import com.opera.android.TestViews;
import com.opera.android.custom_views.CheckBox;

import com.opera.android.feednews.offlinereading.OfflineHtmlProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Me page's offline entries: saved videos and offline reading, the news from a local server. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {
    private static final MockWebServer server = new MockWebServer();
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    /** When set, the news server fails every category's page. */
    private static boolean categoriesFail;
    /** The length in seconds of the clip's video (a WAV tone, as the clips stand-in's) that the server sends. */
    private static int videoSeconds = 2;
    /** The server's address, taken once: shutdown() holds the lock that reading it takes, while it waits for the answers. */
    private static String base;
    private ActivityController<NewsMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        FacebookTestSetup.start();
        server.setDispatcher(LocalHttps.answering(request -> {
            String path = request.getPath();
            paths.add(path);
            if (path.startsWith("/news/v1/category/manifestv2?")) {
                return json("{\"version\":\"1\",\"categories\":["
                        + "{\"id\":\"tech\",\"name\":\"Tech\",\"subscribed\":true},{\"id\":\"sports\",\"name\":\"Sport\",\"subscribed\":true}]}");
            } else if (path.startsWith("/news/v1/news/category/") && !categoriesFail) {
                String id = path.substring(23, path.indexOf('?'));
                return json("{\"articles\":[{\"type\":\"normal\","
                        + "\"title\":\"Offline " + id + "\",\"news_id\":\"" + id + "1\",\"news_entry_id\":\"e" + id + "\",\"original_url\":\""
                        + base + "a/" + id + "\"}]}");
            } else if (path.startsWith("/news/v1/config/feed")) {
                return json("{\"enable_insta_clips\":true}");
            } else if (path.startsWith("/news/clip/v1/video/recommend/for_you") || path.startsWith("/news/clip/v1/video/posts/up_next/c1")) {
                // The clip tab's clip, and the clip its page has up next.
                boolean upNext = path.contains("up_next");
                String picture = "{\"id\":\"t1\",\"url\":\"" + base + "t1.jpg\",\"width\":320,\"height\":180}";
                return json("{\"data\":[{\"type\":\"clip\",\"id\":\"" + (upNext ? "c2" : "c1") + "\","
                        + "\"user\":{\"id\":\"u9\",\"name\":\"Ann\"},\"content\":\"" + (upNext ? "Save of the week" : "Goal of the day") + "\",\"thumbnail\":" + picture
                        + ",\"video\":{\"id\":\"" + (upNext ? "v2" : "v1") + "\",\"width\":320,\"height\":180,\"url\":\"" + base + "v1.mp4\",\"thumbnail\":" + picture + "}}]}");
            } else if (path.startsWith("/v1.mp4") && String.valueOf(request.getHeader("User-Agent")).contains("AndroidXMedia3")) {
                // The clip page's player (its user agent names AndroidXMedia3) gets a video it can't play: only a stored copy plays.
                return new MockResponse().setBody(new okio.Buffer().write(new byte[4096]));
            } else if (path.startsWith("/v1.mp4") || path.startsWith("/t1.jpg")) {
                // A video under 3 KB counts as a failed download.
                return path.startsWith("/v1.mp4") ? standin.Media.tone(videoSeconds) : new MockResponse().setBody(new okio.Buffer().write(new byte[4096]));
            } else if (path.startsWith("/a/")) {
                return new MockResponse().setBody("<html><body>Story " + path + "</body></html>");
            }
            return json(null);
        }));
        // The news hosts the app kept from its last start, and its news user id there.
        LocalHttps.keptNews(server, "us", "user-1");
        base = server.url("/").toString();
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.close();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        boolean held = TestViews.waitFor(10, condition);
        VideoDownloadManager clips = VideoDownloadManager.getInstance();
        assertTrue("requests: " + paths + " " + DownloadManager2.getInstance().state + ", clip downloads (status, video and thumbnail bytes): "
                + clips.downloads.stream().map(OfflineJobsTest::describe).collect(Collectors.toList()) + ", done: "
                + clips.finishedDownloads.stream().map(OfflineJobsTest::describe).collect(Collectors.toList()) + ", http " + com.opera.android.App.httpClient().describe(), held);
    }

    private static String describe(DownloadRequest download) {
        return download.status + " " + download.videoEntry.currentSize + "/" + download.videoEntry.totalSize + " " + download.cacheEntry.currentSize + "/" + download.cacheEntry.totalSize;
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

    /** Me, offline reading, download: the chosen categories' articles are fetched, their pages saved and listed. */
    @Test
    public void meOfflineReadingDownloadsTheCategories() throws Exception {
        OfflineCategoryFragment page = openFromMePage(ViewIds.settings_offline_reading, OfflineCategoryFragment.class);
        assertEquals("Offline reading", ((TextView) page.requireView().findViewById(ViewIds.actionbar_title_text)).getText().toString());
        // The manifest's categories (Tech, Sport) are in: the run has their pages to fetch.
        waitFor(() -> com.opera.android.App.appState().getNewsFeedBackend().getFeedStateValue().value != null);
        // The download settings' radio button picks 30 articles a category, which the run asks for.
        new OfflineSettingsClickListener().onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        findText(find(controller.get().getSupportFragmentManager(), OfflineDownloadSettings.class).requireView(), "30").performClick();
        page.requireView().findViewById(ViewIds.refresh_icon).performClick();
        // The run ends (DONE), and 200 ms later the page lists the saved articles again.
        List<String> titles = new ArrayList<>();
        waitFor(() -> {
            titles.clear();
            for (FeedItem2 item : page.articleAdapter.getItems()) {
                if (item instanceof NewsItem4) {
                    titles.add(((NewsItem4) item).title);
                }
            }
            return DownloadManager2.getInstance().state == DownloadManager2.State.DONE && titles.size() == 2;
        });
        assertEquals(Arrays.asList("Offline sports", "Offline tech"), titles.stream().sorted().collect(Collectors.toList()));
        assertTrue(paths.toString(), paths.stream().anyMatch(path -> path.startsWith("/news/v1/news/category/tech?") && path.contains("request_count=30")));
        String page1 = new String(Files.readAllBytes(new File(OfflineHtmlProvider.getDirectory(),
                Integer.toHexString((server.url("/a/tech") + "?template=offline_reading").hashCode()) + ".html").toPath()));
        assertEquals("<html><body>Story /a/tech?template=offline_reading</body></html>", page1);
        // A tap on a saved article opens its saved copy in the browser and marks it read in the store.
        // The list lies between the page's top row and its buttons: it is scrolled to the row, as a finger would.
        RecyclerView list = page.requireView().findViewById(ViewIds.offline_category);
        List<FeedItem2> items = page.articleAdapter.getItems();
        list.scrollToPosition(java.util.stream.IntStream.range(0, items.size())
                .filter(i -> items.get(i) instanceof NewsItem4 && "Offline tech".equals(((NewsItem4) items.get(i)).title)).findFirst().getAsInt());
        View row = TestViews.waitForText(list, "Offline tech");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment browser = controller.get().getSupportFragmentManager().findFragmentById(ViewIds.main_frame);
        assertEquals("content://com.news.app.global.es.offlinehtml" + new File(OfflineHtmlProvider.getDirectory(),
                Integer.toHexString((server.url("/a/tech") + "?template=offline_reading").hashCode()) + ".html").getPath(),
                shadowOf(TestViews.webView(browser.requireView())).getLastLoadedUrl());
        waitFor(() -> DatabaseUtils.queryNumEntries(ObservableRegistry.getInstance().storage.databaseHolder.get(),
                "offlineReading", "readed = '1'") == 1);
    }

    /** The offline page's auto-download switch stores each toggle, off again after on. */
    @Test
    public void theAutoDownloadSwitchTurnsOnAndOffAgain() throws Exception {
        OfflineCategoryFragment page = openFromMePage(ViewIds.settings_offline_reading, OfflineCategoryFragment.class);
        View toggle = page.requireView().findViewById(ViewIds.auto_download);
        toggle.performClick();
        assertTrue(OfflineCategoryFragment.PREFS.getBoolean("auto_download_on_wifi", false));
        toggle.performClick();
        assertFalse(OfflineCategoryFragment.PREFS.getBoolean("auto_download_on_wifi", true));
    }

    /** Offline reading when the news server fails every category: the run ends in ERROR, nothing is saved, and it can start again. */
    @Test
    public void offlineDownloadWhoseCategoriesAllFailEndsInError() throws Exception {
        categoriesFail = true;
        OfflineCategoryFragment page = openFromMePage(ViewIds.settings_offline_reading, OfflineCategoryFragment.class);
        // The manifest's categories (Tech, Sport) are in: the run has their pages to fetch.
        waitFor(() -> com.opera.android.App.appState().getNewsFeedBackend().getFeedStateValue().value != null);
        page.requireView().findViewById(ViewIds.refresh_icon).performClick();
        waitFor(() -> DownloadManager2.getInstance().state == DownloadManager2.State.ERROR);
        assertEquals(2, DownloadManager2.getInstance().errorCount);
        assertTrue(!DownloadManager2.getInstance().isDownloading() && !new File(OfflineHtmlProvider.getDirectory()).exists());
        categoriesFail = false;
    }

    /** The check box of the history row with that title. */
    private static CheckBox rowCheckBox(VideoHistoryFragment page, String title) {
        return ((View) findText(page.requireView(), title).getParent().getParent()).findViewById(ViewIds.check_box);
    }

    /** The clip tab's clip, tapped: its page. */
    private ClipDetailFragment openTheClip() throws Exception {
        NewsMainActivity activity = controller.get();
        activity.newsFeedPage.feedController.tabs.items.get(FeedTab.Section.SOCIAL_VIDEOS).cover.performClick();
        Fragment clips = activity.getSupportFragmentManager().findFragmentByTag(FeedTab.Section.SOCIAL_VIDEOS.name());
        waitFor(() -> findText(clips.requireView(), "Goal of the day") != null);
        findText(clips.requireView(), "Goal of the day").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getSupportFragmentManager(), ClipDetailFragment.class);
    }

    /** The clip tab's clip, downloaded from its page's menu, the mobile-data prompt answered by that button; the app's download manager. */
    private VideoDownloadManager downloadTheClip(String button) throws Exception {
        // A phone's storage is mounted (Robolectric's is not): downloads go to the app's Downloads folder.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ClipDetailFragment detail = openTheClip();
        detail.requireView().findViewById(ViewIds.actionbar_menu_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View menu = detail.popupWindow.getContentView();
        ((android.view.View) findText(menu, "Download").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's network is mobile data: the app asks before it downloads over it.
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return VideoDownloadManager.getInstance();
    }

    /** A clip's menu downloads it; Me, downloads lists it. */
    @Test
    public void aDownloadedClipIsListedInTheMeDownloads() throws Exception {
        VideoDownloadManager downloads = downloadTheClip("Ok");
        waitFor(() -> downloads.downloads.isEmpty() && downloads.finishedDownloads.size() == 1 && downloads.finishedDownloads.get(0).status == 6);
        VideoDownloadFragment page = openFromMePage(ViewIds.download_container, VideoDownloadFragment.class);
        waitFor(() -> page.recyclerView.getChildCount() == 1);
        assertEquals("Goal of the day", ((TextView) page.recyclerView.getChildAt(0).findViewById(ViewIds.title)).getText().toString());
    }

    /** A download tapped in Me, downloads opens over the list and plays the stored file; its Share opens the share sheet, its back arrow leaves. */
    @Test
    public void aDownloadTappedInTheMeDownloadsPlaysFromStorage() throws Exception {
        new ArrayList<>(VideoDownloadManager.getInstance().finishedDownloads).forEach(VideoDownloadManager.getInstance()::cancelDownload);
        VideoDownloadManager downloads = downloadTheClip("Ok");
        waitFor(() -> downloads.finishedDownloads.size() == 1 && downloads.finishedDownloads.get(0).status == 6);
        VideoDownloadFragment list = openFromMePage(ViewIds.download_container, VideoDownloadFragment.class);
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        int asked = paths.size();
        list.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadFullscreenFragment page = find(controller.get().getSupportFragmentManager(), DownloadFullscreenFragment.class);
        com.opera.android.news.social.media.widget.VideoControlView controls = (com.opera.android.news.social.media.widget.VideoControlView) page.videoView.getVideoControls();
        // It plays as it opens (the clock in steps, with real time for the player's threads): the time moves.
        TestViews.playInSteps(() -> !"0:00".contentEquals(controls.currentTimeView.getText()));
        assertTrue(page.isVisible() && controls.playButton.isShown() && !"0:00".contentEquals(controls.currentTimeView.getText()));
        // From the stored file: the server is asked for nothing of the clip.
        assertTrue(paths.toString(), paths.subList(asked, paths.size()).stream().noneMatch(path -> path.startsWith("/v1.mp4") || path.startsWith("/t1.jpg")));
        page.requireView().findViewById(ViewIds.share_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(controller.get().getWindow().getDecorView(), "Copy link"));
        // Back leaves it, to the list out of edit mode (its view made again).
        page.requireView().findViewById(ViewIds.actionbar_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isAdded() && list.isVisible() && !list.selectAllLayout.isShown());
    }

    /** Back from a download opened over Me, downloads, the list still follows the downloads: one cancelled leaves it. */
    @Test
    public void aDownloadCancelledAfterOneWasOpenedLeavesTheMeDownloads() throws Exception {
        new ArrayList<>(VideoDownloadManager.getInstance().finishedDownloads).forEach(VideoDownloadManager.getInstance()::cancelDownload);
        VideoDownloadManager downloads = downloadTheClip("Ok");
        waitFor(() -> downloads.finishedDownloads.size() == 1 && downloads.finishedDownloads.get(0).status == 6);
        VideoDownloadFragment list = openFromMePage(ViewIds.download_container, VideoDownloadFragment.class);
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        list.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(controller.get().getSupportFragmentManager(), DownloadFullscreenFragment.class).requireView().findViewById(ViewIds.actionbar_arrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list.isVisible() && list.recyclerView.getChildCount() == 1);
        downloads.cancelDownload(downloads.finishedDownloads.get(0));
        waitFor(() -> list.recyclerView.getChildCount() == 0);
    }

    /** A clip played on the up-next page is in the watch history: Me, History lists it; Delete shows in edit mode only. */
    @Test
    public void aPlayedClipIsListedInTheMeHistory() throws Exception {
        openTheClip();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Save of the week") != null);
        findText(controller.get().getWindow().getDecorView(), "Save of the week").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second of play, timed as the player's listener times it once the video is ready.
        ((FeedVideoPlayer) find(controller.get().getSupportFragmentManager(), ClipPlayerFragment.class).player).positionClock.resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        controller.get().onBackPressed();
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        VideoHistoryFragment page = openFromMePage(ViewIds.history_post, VideoHistoryFragment.class);
        waitFor(() -> findText(page.requireView(), "Save of the week") != null);
        assertTrue(!page.deleteButton.isShown() && page.editButton.getDrawable() != null);
        page.editButton.performClick();
        assertTrue(page.deleteButton.isShown());
        // A row's tap checks its box, filled unlike an unchecked one, and select-all with it (the only row); select-all
        // then unchecks every row, and checks every row.
        GradientDrawable unchecked = (GradientDrawable) rowCheckBox(page, "Save of the week").getStartDrawable().getCurrent();
        ((View) rowCheckBox(page, "Save of the week").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox tapped = rowCheckBox(page, "Save of the week");
        assertTrue(tapped.checked && page.selectAllCheckBox.checked && ((GradientDrawable) tapped.getStartDrawable().getCurrent()).getColor() != unchecked.getColor());
        page.selectAllCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!rowCheckBox(page, "Save of the week").checked && !page.selectAllCheckBox.checked);
        page.selectAllCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rowCheckBox(page, "Save of the week").checked && page.selectAllCheckBox.checked);
        // The back arrow leaves edit mode, then the page.
        page.requireView().findViewById(ViewIds.actionbar_arrow_container).performClick();
        assertTrue(!page.deleteButton.isShown());
        page.requireView().findViewById(ViewIds.actionbar_arrow_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.isAdded());
    }

    /** Declined at the mobile-data prompt, the clip is not downloaded. */
    @Test
    public void aClipDeclinedOnMobileDataIsNotDownloaded() throws Exception {
        new ArrayList<>(VideoDownloadManager.getInstance().finishedDownloads).forEach(VideoDownloadManager.getInstance()::cancelDownload);
        VideoDownloadManager downloads = downloadTheClip("Not now");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(downloads.downloads.isEmpty() && downloads.finishedDownloads.isEmpty());
    }

    /** A video under 3 KB is no video: its download fails and is not listed as done. */
    @Test
    public void aClipWhoseVideoIsUnder3KbFailsToDownload() throws Exception {
        // The download manager lives on between the tests of the class: it starts with no download.
        new ArrayList<>(VideoDownloadManager.getInstance().finishedDownloads).forEach(VideoDownloadManager.getInstance()::cancelDownload);
        videoSeconds = 0;
        try {
            VideoDownloadManager downloads = downloadTheClip("Ok");
            waitFor(() -> downloads.downloads.size() == 1 && downloads.downloads.get(0).status == -1);
            assertTrue(downloads.finishedDownloads.isEmpty());
            downloads.cancelDownload(downloads.downloads.get(0));
        } finally {
            videoSeconds = 2;
        }
    }
}
