package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.opera.android.TestViews.findText;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.browser.ArticleBrowserPageFragment;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.feednews.FeedNewsBrowserPage;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.social.DynamicInAppropriatePopup;
import com.opera.android.news.social.LoginActivity;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.recommendations.newsfeed_adapter.ArticleDetailSection;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.FeedbackTracker;
import unnamed.ListenerHub;
import unnamed.NewsfeedJsInterface;

/**
 * An article opened from the feed with its comment bar, its share sheet, its report, its like and
 * its comments page; the news server is a local MockWebServer that the app finds through its extra hosts setting, as in NewsFeedTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class ArticlePageTest {
    private static final MockWebServer server = new MockWebServer();
    private static boolean started;
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private ActivityController<NewsMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        if (!started) {
            started = true;
            // Started by the first test, inside the test environment (whose security provider the TLS setup must see).
            LocalHttps.startNews(server, request -> {
                paths.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                return LocalHttps.json(LocalHttps.byPrefix(answers, request.getPath()));
            });
        }
        LocalHttps.findNews(server);
        String base = server.url("/").toString();
        paths.clear();
        answers.clear();
        // Comments come with the social features, and are left out on devices the server names low-end.
        answers.put("/v1/config/feed?", "{\"enable_social\":true,\"identified_as_low_perf_device\":false,"
                + "\"feedback_reason_v2\":{\"not_interested\":{\"normal\":[{\"id\":\"misleading\",\"value\":\"Misleading title\"},{\"id\":\"old\",\"value\":\"Old news\"}],"
                + "\"fallback\":[{\"id\":\"spam\",\"value\":\"Spam\"}]}}}");
        answers.put("/social/v1/comment/num", "{\"data\":[{\"post_id\":\"e1\",\"comment_count\":7}]}");
        answers.put("/social/v1/comment/hot?", "{\"total\":4,\"data\":[{\"id\":\"c1\",\"content\":\"Great read\",\"user\":{\"id\":\"u1\",\"name\":\"Ann\"}}]}");
        answers.put("/v1/category/manifestv2?", "{\"version\":\"1\",\"categories\":[{\"id\":\"tech\",\"name\":\"Tech\",\"subscribed\":true}]}");
        answers.put("/v1/news/main?", "{\"request_id\":\"r1\",\"articles\":[{\"type\":\"normal\",\"title\":\"First story\",\"news_id\":\"n1\","
                + "\"news_entry_id\":\"e1\",\"original_url\":\"" + base + "a/1\",\"source_name\":\"Daily\",\"comment_count\":3}]}");
        controller = Robolectric.buildActivity(NewsMainActivity.class).setup();
    }

    @After
    public void tearDown() throws InterruptedException {
        // The news event log outlives the test: a batch still on its way would hold back every later upload.
        TestViews.waitFor(5, () -> !App.appState().getNewsFeedBackend().feedbackTracker.sendInProgress);
        controller.close();
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        boolean held = TestViews.waitFor(30, condition);
        assertTrue("timed out; asked: " + paths, held);
    }

    /** Opens the feed's first card; the web view reports the page loaded (as a device's would); returns the page's comment bar. */
    private FeedNewsCommentToolBar openArticle() throws Exception {
        waitFor(() -> findText(controller.get().findViewById(android.R.id.content), "First story") != null);
        View card = findText(controller.get().findViewById(android.R.id.content), "First story");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof ArticleBrowserPageFragment);
        ArticleBrowserPageFragment page = (ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame);
        WebView web = ((WebViewTab) page.page.getActiveTab()).webView;
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, url, false);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> page.getView().findViewById(R.id.feed_news_bottom_comment_bar) != null);
        return page.getView().findViewById(R.id.feed_news_bottom_comment_bar);
    }

    @Test
    public void articlePageShowsTheCommentBarWithTheServersCount() throws Exception {
        FeedNewsCommentToolBar bar = openArticle();
        waitFor(() -> "7".contentEquals(bar.commentCount.getText()));
        assertTrue(paths.contains("POST /social/v1/comment/num {\"post\":[{\"post_id\":\"e1\"}]}"));
        assertTrue(bar.isShown());
        // The comment bar takes the bottom bar's place.
        assertNull(bar.getRootView().findViewById(R.id.feed_news_bottom_bar));
    }

    /** A comment count the social server refuses leaves the article's known count (the feed's, or an earlier answer's) on the bar. */
    @Test
    public void aRefusedCommentCountShowsTheFeedsCount() throws Exception {
        answers.remove("/social/v1/comment/num");
        FeedNewsCommentToolBar bar = openArticle();
        waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("POST /social/v1/comment/num")) && bar.commentCount.isShown());
        assertEquals(String.valueOf(bar.getArticle().commentCount), bar.commentCount.getText().toString());
    }

    /** The page's script bridge keeps what the script sets: the cookie dialog blocker and the shown ads dialog. */
    @Test
    public void thePagesBridgeKeepsWhatItsScriptSets() throws Exception {
        openArticle();
        WebView web = ((WebViewTab) ((ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame)).page.getActiveTab()).webView;
        NewsfeedJsInterface bridge = (NewsfeedJsInterface) shadowOf(web).getJavascriptInterface("ReaderModeArticlePage");
        assertFalse(bridge.isCookieDialogBlockerEnabled() || bridge.hasAdsDialogShown());
        bridge.setCookieDialogBlockerEnabled();
        bridge.setAdsDialogShown();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.isCookieDialogBlockerEnabled() && bridge.hasAdsDialogShown());
    }

    /** Back steps back in the page's own history first, and then closes the page. */
    @Test
    public void backGoesBackInThePageBeforeClosingIt() throws Exception {
        openArticle();
        ArticleBrowserPageFragment page = (ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame);
        WebView web = ((WebViewTab) page.page.getActiveTab()).webView;
        shadowOf(web).pushEntryToHistory(server.url("/a/1#more").toString());
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(page.isAdded());
        controller.get().onBackPressed();
        waitFor(() -> !page.isAdded());
    }

    @Test
    public void relatedArticlesShowBelowTheArticleOnceItIsRead() throws Exception {
        answers.put("/v1/related/", "{\"request_id\":\"r2\",\"articles\":[{\"type\":\"normal\",\"title\":\"Next story\",\"news_id\":\"n2\","
                + "\"news_entry_id\":\"e2\",\"original_url\":\"" + server.url("/a/2") + "\",\"source_name\":\"Daily\"}]}");
        openArticle();
        WebViewTab tab = (WebViewTab) ((ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame)).page.getActiveTab();
        // Robolectric's web view draws no article: it gets the height of a long one, which the reader scrolls into.
        tab.webView.getLayoutParams().height = 4000;
        tab.webView.requestLayout();
        waitFor(() -> tab.webViewContainer.footer.getTop() == 4000);
        assertTrue(paths.stream().noneMatch(p -> p.contains("/v1/related/")));
        tab.webViewContainer.scrollTo(0, 1000);
        waitFor(() -> findText(tab.webViewContainer, "Next story") != null);
        assertTrue(paths.stream().anyMatch(p -> p.startsWith("POST /v1/related/e1?") && p.contains("&refer_reqid=r1&")));
    }

    /** An article read to its end (not before) queues its read, a stay: when it began, how long, how much was seen, for the news event log. */
    @Test
    public void readingAnArticleToItsEndQueuesTheStay() throws Exception {
        openArticle();
        WebViewTab tab = (WebViewTab) ((ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame)).page.getActiveTab();
        tab.webView.getLayoutParams().height = 4000;
        tab.webView.requestLayout();
        waitFor(() -> tab.webViewContainer.footer.getTop() == 4000);
        List<FeedbackTracker.FeedbackEvent> queued = App.appState().getNewsFeedBackend().feedbackTracker.mainEventLog.items;
        // Part of the way down is no read yet.
        tab.webViewContainer.scrollTo(0, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(queued.stream().noneMatch(e -> e instanceof FeedbackTracker.ArticleReadEvent));
        tab.webViewContainer.scrollTo(0, 4000);
        waitFor(() -> queued.stream().anyMatch(e -> e instanceof FeedbackTracker.ArticleReadEvent));
        FeedbackTracker.ArticleReadEvent stay = (FeedbackTracker.ArticleReadEvent) queued.stream().filter(e -> e instanceof FeedbackTracker.ArticleReadEvent).findFirst().get();
        assertEquals("e1", stay.newsEntryId);
        assertEquals(100f, stay.percent, 0f);
        assertTrue(stay.startTs > 0 && stay.duration >= 0);
    }

    /** The publisher card at the top of an article tells the news server which article its follow came from. */
    @Test
    public void aFollowFromTheArticlesPublisherCardNamesTheArticle() throws Exception {
        PublisherInfo daily = PublisherInfo.fromJson(new org.json.JSONObject("{\"publisher_id\":\"p1\",\"publisher_name\":\"Daily\",\"type\":1,"
                + "\"publisher_logo\":\"https://news.example/logo\"}"));
        ArticleDetailSection section = new ArticleDetailSection();
        section.setArticle(BrowserNavigation.newsBuilder(null, null, "e1", "n1", "First story", null, null, "https://news.example/a/1",
                null, "r1", daily).articleData);
        FeedbackTracker tracker = App.appState().getNewsFeedBackend().feedbackTracker;
        tracker.trackFollow(section.detailCard.publisherInfo, null);
        FeedbackTracker.FollowActionEvent follow = (FeedbackTracker.FollowActionEvent) tracker.mainEventLog.items.stream()
                .filter(e -> e instanceof FeedbackTracker.FollowActionEvent).findFirst().get();
        assertEquals("p1", follow.publisherId);
        assertEquals("e1", follow.newsEntryId);
    }

    /** The bottom bar (where the comment bar can't show) shows whether the article is in the reading list; save puts it there with its saved page. */
    @Test
    public void theBottomBarsSaveButtonSavesTheArticleToTheReadingList() throws Exception {
        ListenerHub hub = ListenerHub.getInstance();
        openArticle();
        // The web view saves its page as a device's does: the archive is written, and its path comes back.
        WebView web = ((WebViewTab) ((ArticleBrowserPageFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_frame)).page.getActiveTab()).webView;
        Object provider = ReflectionHelpers.getField(web, "mProvider");
        Class<?> type = Class.forName("android.webkit.WebViewProvider");
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("saveWebArchive") && args.length == 3) {
                Files.write(Paths.get((String) args[0]), "<html>First story</html>".getBytes());
                ((ValueCallback<String>) args[2]).onReceiveValue((String) args[0]);
                return null;
            }
            return method.invoke(provider, args);
        }));
        FeedNewsBrowserPage page = controller.get().findViewById(R.id.feed_news_browser_page);
        page.bottomBarStub.setVisibility(View.VISIBLE);
        waitFor(() -> "Download save".contentEquals(page.bottomBar.saveButton.getText()));
        page.bottomBar.saveButtonContainer.performClick();
        waitFor(() -> "News article saved".contentEquals(page.bottomBar.saveButton.getText()));
        assertNotNull(hub.storage.getIdByUrl(server.url("/a/1").toString()));
    }

    /** A mailto: link clicked in the page starts the mail app's intent, and the page doesn't load it; with no mail app the web view gets it back. */
    @Test
    public void aMailLinkInThePageStartsTheMailApp() throws Exception {
        openArticle();
        WebView web = ((WebViewTab) ((ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame)).page.getActiveTab()).webView;
        String article = shadowOf(web).getLastLoadedUrl();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:desk@news.example"));
        Intent mail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:desk@news.example", mail.getDataString());
        assertEquals(article, shadowOf(web).getLastLoadedUrl());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:desk@news.example"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void emailShareSendsTheArticleLink() throws Exception {
        FeedNewsCommentToolBar bar = openArticle();
        bar.shareButtonContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet lists the share channels; email sends the title and the link.
        ((View) findText(controller.get().getWindow().getDecorView(), "Email").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("First story", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(server.url("/a/1").toString()));
        assertNull(findText(controller.get().getWindow().getDecorView(), "Email"));
    }

    @Test
    public void copyLinkFromTheShareSheetPutsTheLinkOnTheClipboard() throws Exception {
        openArticle().shareButtonContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findText(controller.get().getWindow().getDecorView(), "Copy link").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url("/a/1").toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Back with the share sheet up closes the sheet and leaves the article under it. */
    @Test
    public void backClosesTheShareSheetAndLeavesThePage() throws Exception {
        openArticle().shareButtonContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArticleBrowserPageFragment page = (ArticleBrowserPageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame);
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(findText(controller.get().getWindow().getDecorView(), "Copy link"));
        assertTrue(page.isAdded());
    }

    @Test
    public void likeCountsOnTheBarAndReachesTheNewsServer() throws Exception {
        FeedNewsCommentToolBar bar = openArticle();
        bar.findViewById(R.id.like_button).performClick();
        assertEquals("1", bar.likeCount.getText().toString());
        assertTrue(bar.likeCount.isSelected());
        // The reaction goes out with the next batch of the app's news events.
        waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("POST /log_session_events") && p.contains("\"extra\":\"like\"")));
    }
    /** The news event log sends an event once: a batch the server took leaves the queue, so the next carries only newer events. */
    @Test
    public void aBatchTheServerTookIsNotSentAgain() throws Exception {
        answers.put("/log_session_events", "{}");
        FeedNewsCommentToolBar bar = openArticle();
        bar.findViewById(R.id.like_button).performClick();
        waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("POST /log_session_events") && p.contains("\"extra\":\"like\"")));
        int taken = paths.size();
        // Taking the like back is the next event; the like itself is not sent again.
        bar.findViewById(R.id.like_button).performClick();
        waitFor(() -> paths.stream().skip(taken).anyMatch(p -> p.startsWith("POST /log_session_events") && p.contains("\"extra\":\"none\"")));
        assertTrue(paths.stream().skip(taken).noneMatch(p -> p.startsWith("POST /log_session_events") && p.contains("\"extra\":\"like\"")));
    }
    @Test
    public void reportFromTheShareSheetSendsThePickedReason() throws Exception {
        FeedNewsCommentToolBar bar = openArticle();
        bar.shareButtonContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The actions row (share to friends, copy link, report) shows its items side by side, all on the screen.
        ((View) findText(controller.get().getWindow().getDecorView(), "Comments report abuse").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report sheet lists the feed config's reasons for the article's type (not the fallback ones); submit waits
        // for a pick, and the picked one is reported for the article.
        View reason = findText(controller.get().getWindow().getDecorView(), "Misleading title");
        assertNull(findText(controller.get().getWindow().getDecorView(), "Spam"));
        View submit = ((View) reason.getParent().getParent().getParent().getParent()).findViewById(R.id.submit);
        assertFalse(submit.isEnabled());
        ((View) reason.getParent()).performClick();
        submit.performClick();
        waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("POST /log_session_events") && p.contains("{\"event_type\":\"report\"")
                && p.contains("\"news_entry_id\":\"e1\"") && p.contains("\"feedback_reason\":[{\"id\":\"misleading\"")));
        assertTrue(paths.stream().noneMatch(p -> p.contains("\"id\":\"old\"")));
    }
    @Test
    public void commentButtonOpensTheArticlesComments() throws Exception {
        openArticle().commentButton.performClick();
        // The comments page asks the social server for the article's comments and lists them: the author, then the text.
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Ann") != null);
        ViewGroup row = (ViewGroup) findText(controller.get().getWindow().getDecorView(), "Ann").getParent();
        assertTrue(((TextView) row.findViewById(R.id.content)).getText().toString().startsWith("Great read"));
        // Above them the server's count; the first page is asked once, from its start.
        assertNotNull(findText(controller.get().getWindow().getDecorView(), "4 comments"));
        assertEquals(List.of("GET /social/v1/comment/hot?post_id=e1&post_type=normal&num=15&reply_num=2 "),
                paths.stream().filter(p -> p.contains("/comment/hot?")).collect(Collectors.toList()));
    }
    /** A comment's long-press menu reports it: the reason sheet waits for a pick, and the pick goes to the report, which (logged out) asks for a log-in first. */
    @Test
    public void aCommentReportTakesAPickedReasonThenALogIn() throws Exception {
        openArticle().commentButton.performClick();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> findText(screen, "Ann") != null);
        ((View) findText(screen, "Ann").getParent()).findViewById(R.id.content).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(screen, "Comments report abuse").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View spam = findText(screen, "Comments abuse spam");
        View sheet = spam;
        while (!(sheet instanceof DynamicInAppropriatePopup)) {
            sheet = (View) sheet.getParent();
        }
        View submit = sheet.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());
        ((View) spam.getParent()).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }

    @Test
    public void aLoggedOutReaderLikesACommentAsATouristAndARefusedTakeBackIsUndone() throws Exception {
        answers.put("/social/v1/user/login_guest", "{\"data\":{\"access_token\":\"t0\",\"user\":{\"id\":\"g1\",\"name\":\"Guest\"}}}");
        answers.put("/social/v1/social/users/g1", "{\"data\":{\"id\":\"g1\",\"name\":\"Guest\"}}");
        answers.put("/social/v1/comment/like", "{\"data\":{}}");
        openArticle().commentButton.performClick();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Ann") != null);
        // No user yet: a tourist log-in comes first, then the like, which the row shows.
        commentLike().performClick();
        waitFor(() -> paths.contains("POST /social/v1/comment/like?post_id=e1&post_type=normal&act=like&comment_id=c1 "));
        waitFor(() -> commentLike().isSelected());
        assertEquals(1, paths.stream().filter(p -> p.contains("/login_guest")).count());
        // The server refuses the take-back: the like comes back.
        answers.put("/social/v1/comment/like", "{\"code\":1,\"message\":\"refused\"}");
        commentLike().performClick();
        waitFor(() -> paths.stream().anyMatch(p -> p.contains("/comment/like?") && p.contains("act=remove_like")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> commentLike().isSelected());
        // A dislike instead, which the server takes: the row's dislike icon shows it.
        answers.put("/social/v1/comment/like", "{\"data\":{}}");
        assertEquals(R.drawable.ic_article_detail_comment_no_dislike, shadowOf(commentDislike().getDrawable()).getCreatedFromResId());
        commentDislike().performClick();
        waitFor(() -> paths.contains("POST /social/v1/comment/like?post_id=e1&post_type=normal&act=dislike&comment_id=c1 ") && !commentLike().isSelected());
        assertEquals(R.drawable.ic_article_detail_comment_dislike, shadowOf(commentDislike().getDrawable()).getCreatedFromResId());
    }

    /** The like button of the comment row of Ann's comment, as the list shows it now. */
    private View commentLike() {
        return commentRow().findViewById(R.id.like);
    }

    /** The dislike button of the same row. */
    private ImageView commentDislike() {
        return commentRow().findViewById(R.id.dislike);
    }

    /** The comment row of Ann's comment, as the list shows it now. */
    private View commentRow() {
        View row = findText(controller.get().getWindow().getDecorView(), "Ann");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aTouristsCommentIsListedAndARefusedOneLeavesTheList() throws Exception {
        answers.put("/social/v1/comment/post?", "{\"data\":{\"comment_id\":\"c9\"}}");
        openArticle().commentButton.performClick();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Ann") != null);
        // A tourist of this device (this test's only: the later tests start logged out).
        unnamed.FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        host.account = new unnamed.SocialAccount("g1", "type_tourist", "-1", new unnamed.SocialAccount.AccessToken("t0", 0L), null);
        try {
            CommentPostLayout post = controller.get().getWindow().getDecorView().findViewById(R.id.social_comment_post_layout);
            post.editText.setText("Me too");
            post.postButton.performClick();
            waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("POST /social/v1/comment/post?post_id=e1&") && p.endsWith(" {\"content\":\"Me too\"}")));
            waitFor(() -> commentRow("Me too") != null && findText(controller.get().getWindow().getDecorView(), "5 comments") != null);
            // A comment the server refuses leaves the list again, and the count with it.
            answers.put("/social/v1/comment/post?", "{\"code\":1,\"message\":\"refused\"}");
            post.editText.setText("Me two");
            post.postButton.performClick();
            waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Post comment fail") != null);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(commentRow("Me two"));
            assertNotNull(findText(controller.get().getWindow().getDecorView(), "5 comments"));
        } finally {
            host.account = null;
        }
    }

    /** A tourist's reply in a comment's thread counts among the comment's replies, not its likes. */
    @Test
    public void aTouristsReplyCountsAsAReplyOfItsComment() throws Exception {
        answers.put("/social/v1/comment/hot?", "{\"total\":2,\"data\":[{\"id\":\"c1\",\"content\":\"Great read\",\"reply_count\":1,\"user\":{\"id\":\"u1\",\"name\":\"Ann\"},"
                + "\"replies\":[{\"id\":\"r1\",\"content\":\"Agreed\",\"parent_comment_id\":\"c1\",\"user\":{\"id\":\"u2\",\"name\":\"Ben\"}}]}]}");
        answers.put("/social/v1/comment/post?", "{\"data\":{\"comment_id\":\"r2\"}}");
        openArticle().commentButton.performClick();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Ann") != null);
        unnamed.FeedHost host = App.appState().getNewsFeedBackend().feedHost;
        host.account = new unnamed.SocialAccount("g1", "type_tourist", "-1", new unnamed.SocialAccount.AccessToken("t0", 0L), null);
        try {
            ((View) commentRow("Agreed").getParent()).findViewById(R.id.reply_area).performClick();
            CommentPostLayout post = controller.get().getWindow().getDecorView().findViewById(R.id.social_comment_post_layout);
            post.editText.setText("Me too");
            post.postButton.performClick();
            waitFor(() -> paths.stream().anyMatch(p -> p.startsWith("POST /social/v1/comment/post?")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View row = commentRow();
            ItemViewHolder holder = (ItemViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row);
            assertEquals(2, ((unnamed.CommentData) ((unnamed.ListItem2<?>) holder.getItem()).data).replyCount);
            assertEquals("0", ((TextView) commentRow().findViewById(R.id.like_count)).getText().toString());
        } finally {
            host.account = null;
        }
    }

    /** The shown comment text that starts with the text, or null. */
    private TextView commentRow(String text) {
        View row = findText(controller.get().getWindow().getDecorView(), "Ann");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            if (content != null && content.getText().toString().startsWith(text)) {
                return content;
            }
        }
        return null;
    }

    @Test
    public void aLoggedOutCommentIsRefusedAndKeepsItsDraft() throws Exception {
        openArticle().commentButton.performClick();
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Ann") != null);
        CommentPostLayout post = controller.get().getWindow().getDecorView().findViewById(R.id.social_comment_post_layout);
        post.editText.setText("Me too");
        post.postButton.performClick();
        // Only a logged-in or tourist user may post: the page says it failed, the draft stays, nothing is sent.
        waitFor(() -> findText(controller.get().getWindow().getDecorView(), "Post comment fail") != null);
        assertEquals("Me too", post.editText.getText().toString());
        assertTrue(paths.stream().noneMatch(p -> p.contains("/social/v1/comment/post")));
    }
}
