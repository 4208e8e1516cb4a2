/*
 * Runs one of several actions, chosen by `kind`, on a `target` and `payload` whose types depend on
 * that `kind`. The cases collect a metric reading, run a runnable and complete its future, scroll
 * a feedback view, show a news tooltip, open a news article from query parameters in a URL, or
 * delete saved reading entries. Only `run` reads the three fields, and it casts them anew in each
 * case. The reading-entry deletion touches files and the database on the calling thread, then
 * posts a follow-up task to the main handler.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.firebase.perf.util.Timer;

import android.view.View;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.recommendations.feedback.InAppropriatePopup;
import com.opera.android.browser.Browser;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.newsfeedpage.feeds.NewsTabFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRunnable6 implements Runnable {
    /**
     * Chooses the case in `run`; values 0 to 6 are handled, and any other value makes `run` return
     * without doing anything.
     */
    public final int kind;
    /**
     * Its runtime type must match the one its `kind` case casts to, or `run` throws
     * `ClassCastException`.
     */
    public final Object target;
    public final Object payload;

    /**
     * Stores the three values without checking them, so the caller must pair `kind` with matching
     * `target` and `payload` types.
     */
    public ActionRunnable6(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Cursor cursor;
        Object payload = this.payload;
        Object target = this.target;
        // There is no default branch, so an unknown `kind` falls through and does nothing.
        switch (this.kind) {
            // Casts and dereferences both objects, so a null or wrongly typed argument throws
            // here; nothing else happens.
            case 0: {
                ((StateHolder.Entry) target).getClass();
                ((StateListener5) payload).getClass();
                return;
            }
            case 1: {
                MetricCollector collector = (MetricCollector) target;
                Timer timer = (Timer) payload;
                MetricReading reading = collector.collectMetric(timer);
                // `collectMetric` may return null, and such readings are dropped, so `readings`
                // only gains non-null entries.
                if (reading == null) return;
                collector.readings.add(reading);
                return;
            }
            case 2: {
                Runnable runnable = (Runnable) target;
                TaskFuture.Runner runner = (TaskFuture.Runner) payload;
                // `this$0` on the runner is the future this task completes.
                TaskFuture<Object> abstractFuture = runner.this$0;
                // The future is set to null only if `run` returns normally; any `Exception` goes
                // to `setException` instead, while an `Error` propagates and leaves the future
                // unset.
                try {
                    runnable.run();
                    abstractFuture.set(null);
                    return;
                }
                catch (Exception exception) {
                    abstractFuture.setException(exception);
                    return;
                }
            }
            case 3: {
                InAppropriatePopup.ScrollHelper helper = (InAppropriatePopup.ScrollHelper) target;
                helper.getClass();
                View reasonInput = (View) payload;
                // Stops the scroll short of the input by the vertical margin; for example, a top
                // of 400 px and a margin of 16 px give a `scrollY` of 384.
                int scrollY = reasonInput.getTop() - reasonInput.getResources().getDimensionPixelSize(DimenIds.choose_feedback_reason_edit_text_vertical_margin);
                helper.this$0.scrollView.smoothScrollTo(0, scrollY);
                return;
            }
            case 4: {
                RelativeLayout relativeLayout = (RelativeLayout) payload;
                NewsTabFragment newsTabFragment = (NewsTabFragment) target;
                // The flag is set before animateTooltip runs, so that call already sees it.
                newsTabFragment.setTooltipShowing(true);
                newsTabFragment.animateTooltip(relativeLayout, true, true);
                return;
            }
            case 5: {
                String url = (String) target;
                // Stays null when the publisher_info parameter is null or empty, or when its JSON
                // fails to parse.
                PublisherInfo publisherInfo = null;
                // Each parameter is looked up separately by name in the same URL string.
                String country = NewsUrlUtils.getStringQueryParam(url, "country");
                String lang = NewsUrlUtils.getStringQueryParam(url, "lang");
                String newsEntryId = NewsUrlUtils.getStringQueryParam(url, "news_entry_id");
                String newsId = NewsUrlUtils.getStringQueryParam(url, "news_id");
                String title = NewsUrlUtils.getStringQueryParam(url, "title");
                String openType = NewsUrlUtils.getStringQueryParam(url, "open_type");
                String originalUrl = NewsUrlUtils.getStringQueryParam(url, "original_url");
                String shareUrl = NewsUrlUtils.getStringQueryParam(url, "share_url");
                String requestId = NewsUrlUtils.getStringQueryParam(url, "request_id");
                String publisherJson = NewsUrlUtils.getStringQueryParam(url, "publisher_info");
                if (!TextUtils.isEmpty(publisherJson)) {
                    try {
                        publisherInfo = PublisherInfo.fromJson(new JSONObject(publisherJson));
                    }
                    catch (JSONException jSONException) {
                        // malformed publisher info is ignored
                    }
                }
                // The payload is passed as a String in this argument position, alongside the
                // parsed query values.
                BrowserNavigation.Builder builder = BrowserNavigation.newsBuilder(country, lang, newsEntryId, newsId, title, openType, (String) payload, originalUrl, shareUrl, requestId, publisherInfo);
                // Marks the navigation as external, in default mode, opened in the foreground, and
                // then hands the built navigation to `EventDispatcher2`.
                builder.origin = Browser.UrlOrigin.External;
                builder.mode = BrowserNavigation.Mode.DEFAULT;
                builder.setForeground(true);
                EventDispatcher2.dispatch(builder.build());
                return;
            }
            case 6: {
                ListenerHub listenerHub = (ListenerHub) target;
                ReadingDatabaseHelper readingDatabaseHelper = listenerHub.storage;
                readingDatabaseHelper.getClass();
                // Collects the image path and the content path of each matching row; null or empty
                // paths are skipped.
                ArrayList<String> paths = new ArrayList<>();
                Lazy lazy = readingDatabaseHelper.lazyDatabase;
                // `get` may yield null, and then no paths are read, so no files are deleted.
                SQLiteDatabase database = (SQLiteDatabase) lazy.get();
                List list = (List) payload;
                if (database != null) {
                    String[] columns = {"image_path", "content_path"};
                    // Joins the ids with commas; for example, ids [3, 7] give "id in (3,7)".
                    String selection = "id in (" + TextUtils.join(",", list) + ")";
                    cursor = null;
                    try {
                        cursor = database.query("reading", columns, selection, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            do {
                                String imagePath = cursor.getString(0);
                                if (!TextUtils.isEmpty(imagePath)) {
                                    paths.add(imagePath);
                                }
                                String contentPath = cursor.getString(1);
                                if (!TextUtils.isEmpty(contentPath)) {
                                    paths.add(contentPath);
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                    finally {
                        // Runs even when the query or a cursor step throws, so the cursor is
                        // closed on every path.
                        IoUtils.closeQuietly(cursor);
                    }
                }
                for (String path : paths) {
                    // Strips the content-URI prefix to get a plain file path; for example, the
                    // prefix followed by "/data/a.mht" becomes "/data/a.mht".
                    if (path.startsWith("content://com.news.app.global.es.compressedwebviewarchive")) {
                        path = path.replace("content://com.news.app.global.es.compressedwebviewarchive", "");
                    }
                    // The result of `delete` is ignored, so a missing file does not stop the loop.
                    new File(path).delete();
                }
                // Rows are deleted only after their paths have been read and the files removed,
                // because once the rows are gone the paths can no longer be queried.
                SQLiteDatabase database2 = (SQLiteDatabase) lazy.get();
                if (database2 != null) {
                    database2.execSQL(String.format("DELETE FROM reading WHERE id IN (%1$s)", TextUtils.join(",", list)));
                }
                // Posted only after the rows are deleted, so the task runs on the main handler
                // once storage is already updated.
                listenerHub.mainHandler.post(new DispatchTask(listenerHub, 7));
                return;
            }
        }
    }

    /**
     * Builds a kind 0 action from an entry and a listener.
     */
    public ActionRunnable6(StateHolder.Entry target, StateListener5 payload, StateObserver observer) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 6 action; `payload` is the list of reading ids to delete.
     */
    public ActionRunnable6(ListenerHub target, List payload) {
        this.kind = 6;
        this.target = target;
        this.payload = payload;
    }
}
