package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How one category page of an offline download run counts (OfflineReadingCallback), and that runs do not overlap; the watch history's stored order. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsRulesTest {
    /** A category page of one entry of that type, read as the news server's entries are. */
    private static List<Object> page(String type, String id) throws Exception {
        ResponseEntry[] entries = ResponseEntry.parseAll(new JSONArray("[{\"type\":\"" + type + "\",\"title\":\"Story\",\"news_id\":\"" + id
                + "\",\"news_entry_id\":\"e" + id + "\",\"original_url\":\"https://news.example/" + id + "\"}]"));
        return new HeaderBuilder(null, null).parseItems(entries, "r", null, null);
    }

    @Test
    public void onlyTheRunsPagesCountAndAPageOfNoReadableArticleFails() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        manager.activeId = 2;
        manager.pendingCount = 3;
        manager.state = DownloadManager2.State.RUNNING;
        FeedConfig2 category = new FeedConfig2("tech", "Tech", true, false);
        // A late page of an earlier run is ignored.
        new OfflineReadingCallback(null, manager, 1, category).onSuccess(null, page("normal", "n1"), null, null);
        assertEquals(0, manager.pageCount + manager.errorCount + manager.totalCount);
        // A page of videos only has nothing to read offline: it counts as failed.
        new OfflineReadingCallback(null, manager, 2, category).onSuccess(null, page("video", "n2"), null, null);
        assertEquals(1, manager.errorCount);
        assertEquals(0, manager.totalCount);
        // An article whose offline page is already stored is counted done, not fetched again.
        ObservableRegistry.getInstance().cache.add("https://news.example/n3?template=offline_reading");
        new OfflineReadingCallback(null, manager, 2, category).onSuccess(null, page("normal", "n3"), null, null);
        assertEquals(1, manager.completedCount);
        assertTrue(manager.pendingTasks.isEmpty() && manager.runningTasks.isEmpty());
    }

    @Test
    public void noRunStartsWhileOneIsOn() {
        DownloadManager2 manager = DownloadManager2.getInstance();
        manager.setRunning(true);
        int run = manager.activeId;
        manager.startDownloads(new java.util.ArrayList<>(List.of(new FeedConfig2("tech", "Tech", true, false))));
        assertEquals(run, manager.activeId);
    }

    /** The watch history's order is stored as clips are saved and deleted, so a new ClipHistory (after a restart) lists the rest. */
    @Test
    public void theWatchHistoryOutlivesARestart() throws Exception {
        VideoHistoryFragment page = new VideoHistoryFragment("history");
        page.createPagingCallbacks().addItem(new ListItem2<>(AdFlags.LABEL, "today", "Today"));
        String picture = "{\"id\":\"t\",\"url\":\"http://pictures.example/t.jpg\",\"width\":320,\"height\":180}";
        for (String id : new String[] {"c1", "c2", "c3"}) {
            ClipPost clip = (ClipPost) ClipPost.CLIP_PARSER.parse(new JSONObject("{\"type\":\"clip\",\"id\":\"" + id + "\",\"user\":{\"id\":\"u1\"},\"thumbnail\":"
                    + picture + ",\"video\":{\"id\":\"" + id + "\",\"url\":\"http://videos.example/v.mp4\",\"width\":320,\"height\":180,\"thumbnail\":" + picture + "}}"));
            ClipHistory.getInstance().save(clip);
            page.createPagingCallbacks().addItem(page.createItem(clip));
        }
        // c2 selected on the page, then its Delete (the button's listener).
        ((ListItem2) page.createPagingCallbacks().getItem(2)).setFlag(32);
        page.deleteButton = new com.opera.android.custom_views.StylingButton(RuntimeEnvironment.getApplication());
        page.selectAllCheckBox = new com.opera.android.custom_views.CheckBox(RuntimeEnvironment.getApplication(), null);
        new ClickDispatcher6(page, 4).onClick(page.deleteButton);
        assertEquals(List.of("c3", "c1"), new ClipHistory().idList.get());
    }
}
