/*
 * Implements several unrelated listener interfaces with one pair of fields whose meaning depends
 * on which callback runs. Each method casts pageRef and item to the types it expects, so an
 * instance is only usable for the callback it was built for. A mismatch throws ClassCastException.
 * Callbacks with empty bodies are no-ops.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.feednews.FeedNewsBrowserPage;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsFeedCallbacks2 implements com.opera.android.http.HttpRequest.Listener, SocialTextFormatter.LinkListener, AdLoader.AdLoadListener, ItemDataSource.ListResultListener, ReportListener, CacheResultHandler.Handler, SuccessContinuation {
    /**
     * Untyped holders: for example a PostComposer and a String in onSuccess, a WeakReference and a
     * NewsArticle in onReport.
     */
    public final Object pageRef;
    public final Object item;

    public NewsFeedCallbacks2(Object pageRef, Object item) {
        this.pageRef = pageRef;
        this.item = item;
    }

    @Override
    public void onError(int errorCode, String message) {
    }

    @Override
    public void onSuccess(Object result) {
        // The Boolean result is read but not used; the composer's text is set to item regardless.
        Boolean success = (Boolean) result;
        ((com.opera.android.news.social.widget.PostComposer) this.pageRef).state.text = (String) this.item;
    }

    public boolean isCancelled() {
        return false;
    }

    public void onResponse(ServerResponse response) {
    }

    public void onDismiss() {
    }

    @Override
    public boolean handle(Object value) {
        JSONObject json = (JSONObject) value;
        CategoryManifestLoader.ManifestCallback callback = (CategoryManifestLoader.ManifestCallback) this.item;
        CategoryManifestLoader loader = (CategoryManifestLoader) this.pageRef;
        loader.getClass();
        // handled becomes true only once apply returns, so a JSONException from apply makes handle
        // return false.
        boolean handled = false;
        try {
            // Here pageRef is the manifest loader and item is the callback that parseManifest
            // reports to.
            loader.parseManifest(true, json, callback);
            handled = true;
            return true;
        } catch (JSONException e) {
            return handled;
        }
    }

    @Override
    public void onLinkClicked(View view, String link) {
        DividerViewHolder holder = (DividerViewHolder) this.pageRef;
        holder.getClass();
        // The link is parsed into a Uri and tagged on the view under Ids.content before the
        // listener is called, so the listener can read it from the view; the action name is
        // "high_light".
        view.setTag(Ids.content, Uri.parse(link));
        Object socialItem = holder.item;
        ((ActionTarget.ActionTargetListener) this.item).onItemAction(holder, view, socialItem, "high_light");
    }

    @Override
    public void onItemsLoaded(List list) {
        FeedDataSource filter = (FeedDataSource) this.pageRef;
        // An empty list produces no callback at all, whereas a list made entirely of already-known
        // items calls back with an empty list.
        if (!list.isEmpty()) {
            ItemDataSource.ListResultListener callback = (ItemDataSource.ListResultListener) this.item;
            ArrayList newItems = new ArrayList<>();
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    Object entry = next;
                    // Keeps only items whose id the data source does not already hold; for ids [a,
                    // b] with a already present, the callback receives [b].
                    if (filter.findItemById(((ListItem2<?>) entry).id) == null) {
                        newItems.add(entry);
                    }
                } else {
                    callback.onItemsLoaded(newItems);
                    return;
                }
            }
        }
    }

    @Override
    public Task then(Object result) {
        // The incoming Void result is ignored. Under the cache's lock, the cached task is replaced
        // by a completed task for container, and a second completed task with the same container
        // is returned.
        ConfigCache cache = (ConfigCache) this.pageRef;
        com.google.firebase.remoteconfig.internal.b container = (com.google.firebase.remoteconfig.internal.b) this.item;
        Void voidResult = (Void) result;
        synchronized (cache) {
            cache.cachedTask = Tasks.forResult(container);
        }
        return Tasks.forResult(container);
    }

    @Override
    public void onReport(List impressionGroupsData) {
        Reference ref = (WeakReference) this.pageRef;
        NewsArticle article = (NewsArticle) this.item;
        int i = FeedNewsBrowserPage.DEFAULT_STATE;
        // The page is held weakly, so if it has been collected, is still loading, or there is no
        // impression data, the report is dropped entirely.
        FeedNewsBrowserPage page = (FeedNewsBrowserPage) ref.get();
        if (page != null && !page.isLoading && impressionGroupsData != null) {
            if (!impressionGroupsData.isEmpty()) {
                // Any earlier pending toast is dismissed first so only one thanks toast is shown;
                // the new one uses duration 2500.
                Toast2 offlineToast = page.pendingToast;
                if (offlineToast != null) {
                    EventDispatcher2.post(new Toast2.Dismiss(offlineToast));
                    page.pendingToast = null;
                }
                page.pendingToast = Toast2.make(App.appContext, StringIds.thanks_for_report, 2500);
                page.pendingToast.show(false);
            }
            NewsFeedBackend manager = App.appState().getNewsFeedBackend();
            manager.markReported(article, true);
            FeedbackTracker tracker = manager.feedTracker;
            tracker.getClass();
            String id = article.feedItemMeta.articleId;
            // Set.add returns false for an id already present, so each article id enqueues its
            // feedback event at most once; the article is still marked reported every time.
            if (tracker.feedbackReportKeys.add(id)) {
                tracker.enqueueImpression(new FeedbackTracker.FeedbackReasonEvent(20, article, impressionGroupsData, "web_page"), false);
                tracker.eventsTimer.schedule(true);
            }
        }
    }
}
