package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.opera.android.FacebookTestSetup;
import com.opera.android.NewsMainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the main tabs rest on: when a tab can be shown, how squad posts and comments are read, what a logged-out clip page may ask. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsRulesTest {
    @Before
    public void setUp() {
        FacebookTestSetup.start();
    }

    @Test
    public void aTabAskedForWhileTheScreenIsAwayOpensOnceItShowsAgain() {
        try (ActivityController<NewsMainActivity> controller = Robolectric.buildActivity(NewsMainActivity.class).setup()) {
            FeedTab2 tabs = controller.get().newsFeedPage.feedController;
            controller.pause().saveInstanceState(new Bundle()).stop();
            tabs.selectTab("SQUAD");
            // A section the bar does not show waits too, and the later ask replaces it.
            assertEquals("SQUAD", tabs.pendingTabName);
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("SQUAD"));
            controller.start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(FeedTab.Section.SQUAD, tabs.tabs.getCurrentSection());
            assertNull(tabs.pendingTabName);
            tabs.selectTab("CLIP_SHORTS");
            assertEquals("CLIP_SHORTS", tabs.pendingTabName);
            assertEquals(FeedTab.Section.SQUAD, tabs.tabs.getCurrentSection());
        }
    }

    @Test
    public void squadPostsAreReadByTheirMediaAndUnknownItemsAreSkipped() throws Exception {
        ResponseParsers.register(FeedItem3.PARSER);
        String picture = "{\"id\":\"i\",\"url\":\"http://pictures.example/i.jpg\",\"width\":4,\"height\":3}";
        String author = "\"user\":{\"id\":\"u\",\"name\":\"Ann\"}";
        JSONObject reply = new JSONObject("{\"next_page_key\":\"k2\",\"data\":["
                + "{\"type\":\"post\",\"id\":\"1\"," + author + ",\"content\":\"text\"},"
                + "{\"type\":\"post\",\"id\":\"2\"," + author + ",\"images\":[" + picture + "]},"
                + "{\"type\":\"post\",\"id\":\"3\"," + author + ",\"images\":[" + picture + "," + picture + "]},"
                + "{\"type\":\"unknown_kind\",\"id\":\"4\"},"
                + "{\"type\":\"post\",\"id\":\"5\"," + author + ",\"video\":{\"id\":\"v\",\"width\":4,\"height\":3,"
                + "\"url\":\"http://videos.example/v.mp4\",\"thumbnail\":" + picture + "}}]}");
        HotRepliesResponse<Object> posts = new ResponseParsers.PostList().parse(reply);
        List<FeedItem3.Type> kinds = new ArrayList<>();
        for (Object post : posts.items) {
            kinds.add(((FeedItem3<?>) post).type);
        }
        assertEquals(List.of(FeedItem3.Type.ESSAY, FeedItem3.Type.IMAGE, FeedItem3.Type.IMAGES, FeedItem3.Type.VIDEO), kinds);
        assertTrue(posts.loadMore.hasMore);
        // The rows a squad page makes of them: one per post, then the row that loads the next page.
        List<ListItem2<?>> rows = new ArrayList<>();
        new FragmentPostsCallback(new SquadHotFragment(null), new ItemDataSource.ListResultListener() {
            @Override
            public void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
                rows.addAll(items);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        }).onSuccess(posts);
        assertEquals(5, rows.size());
        assertEquals(AdFlags.LOAD_MORE, rows.get(4).type);
    }

    @Test
    public void theFollowingClipsAskForALogInFirst() {
        List<ApiResult> errors = new ArrayList<>();
        new VideoClipsPage(true).loadClips(false, null, new FeedPostsCallback() {
            @Override
            public void onSuccess(HotRepliesResponse<Object> result) {
                throw new AssertionError("no clips without a user");
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                errors.add(error);
            }
        });
        assertEquals(1, errors.size());
        assertEquals(-7, errors.get(0).code);
        assertFalse(new VideoClipsPage(false).following);
    }

    /** The comments list's rows (an article's, a clip's or a squad post's): the count, each comment with its replies and, past two of them, a see-all row; then a row for the server's next page. */
    @Test
    public void commentsAreListedWithTheirRepliesAndTheNextPage() throws Exception {
        String reply = "{\"id\":\"r\",\"content\":\"Yes\"}";
        HotRepliesResponse<CommentData> page = new ResponseParsers.Items<>(CommentData.PARSER).parse(new JSONObject(
                "{\"total\":9,\"next_page_key\":\"k2\",\"data\":[{\"id\":\"c1\",\"reply_count\":5,\"replies\":[" + reply + "," + reply + "]},"
                + "{\"id\":\"c2\",\"reply_count\":2,\"replies\":[" + reply + "," + reply + "]}]}"));
        List<AdFlags> rows = new ArrayList<>();
        for (Object row : CommentsController.buildItems(new CommentsController(), page)) {
            rows.add(((ListItem2<?>) row).type);
        }
        assertEquals(List.of(AdFlags.COMMENT_TYPE, AdFlags.COMMENT, AdFlags.COMMENT_REPLY, AdFlags.COMMENT_REPLY,
                AdFlags.COMMENT_SEE_ALL, AdFlags.COMMENT, AdFlags.COMMENT_REPLY, AdFlags.COMMENT_REPLY,
                AdFlags.LOAD_MORE), rows);
    }

    /** A reply to a comment that has left the list shows as a comment right below the top row: the count, or pull to refresh in a comment's thread. */
    @Test
    public void aReplyToACommentNoLongerListedShowsBelowTheTopRow() throws Exception {
        HotRepliesResponse<CommentData> page = new ResponseParsers.Items<>(CommentData.PARSER).parse(new JSONObject(
                "{\"total\":1,\"data\":[{\"id\":\"c1\"}]}"));
        CommentsController thread = new CommentsController();
        thread.targetParentId = "c0";
        thread.targetCommentId = "c1";
        for (CommentsController comments : List.of(thread, new CommentsController())) {
            comments.addAll(CommentsController.buildItems(comments, page));
            ListItem2<CommentData> gone = new ListItem2<>(AdFlags.COMMENT, "c0", page.items.get(0));
            ListItem2<CommentData> reply = comments.addComment(CommentData.create("Thanks", null, null, 0, "c0", false), gone, null);
            assertEquals(AdFlags.COMMENT, reply.type);
            assertEquals(reply, comments.getItem(1));
        }
    }

    /** A stored upload of a file (as TaskJsonCodec stores each one) reads back: a chunk not sent yet has no result and a handle not uploaded; a sent one answers its handle. */
    @Test
    public void aStoredUploadReadsBackWithItsChunksHandle() throws Exception {
        File file = File.createTempFile("clip", ".jpg");
        ChunkUploadTasks.ChunkUploadTask chunk = storedChunk(new ChunkUploadTasks.UploadTask("u1", 0, TaskManager.Task2.IDLE, null, file));
        assertNull(chunk.result);
        assertFalse(chunk.handle.enable);
        ChunkUploadTasks.UploadTask sent = new ChunkUploadTasks.UploadTask("u2", 0, TaskManager.Task2.IDLE, null, file);
        ChunkUploadTasks.ChunkUploadTask sentChunk = (ChunkUploadTasks.ChunkUploadTask) sent.chain.getFirst();
        sentChunk.handle = sentChunk.result = new MenuEntry("v9", "m5", "https://clips.example/v9", true);
        sentChunk.status = TaskManager.Task2.COMPLETE;
        chunk = storedChunk(sent);
        assertEquals("v9", chunk.result.id);
        assertTrue(chunk.handle.enable);
    }

    private static ChunkUploadTasks.ChunkUploadTask storedChunk(ChunkUploadTasks.UploadTask upload) throws Exception {
        JSONObject stored = new JSONObject(ChunkUploadTasks.UploadTask.SERIALIZER.toJson(upload).toString());
        return (ChunkUploadTasks.ChunkUploadTask) ((ChunkUploadTasks.UploadTask) new AppEventHandler().parse(stored)).chain.getFirst();
    }
}
