/*
 * One Consumer2 type that serves two unrelated result callbacks, picked by kind at construction.
 * The refresh branch updates the pull-to-refresh banner, then notifies every registered ItemStore,
 * and finally forwards the result to an optional chained consumer. The save branch re-enables the
 * button, reports and announces a successful save, and closes the saver either way.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.opera.android.App;
import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

/**
 * kind picks the case. 0 handles a feed refresh result for a StartPageFeedPresenter (its pull to
 * refresh); any other value handles an article save result for an ArticleSaver. owner, extra and
 * value must have the types that branch casts to.
 */
public final class ResultCallback12 implements Consumer2
{
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ResultCallback12(final int kind, final Object owner, final Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            default: {
                // A false result only re-enables the button and closes the saver; value must not
                // be null, because it is unboxed.
                final ArticleSaver articleSaver = (ArticleSaver)this.owner;
                final View button = (View)this.extra;
                final Boolean saved = (Boolean)value;
                button.setEnabled(true);
                if (saved) {
                    App.appState().getNewsFeedBackend().reportPlayback(0, articleSaver.article, "snapshot_save", articleSaver.source);
                    Toast2.make(App.appContext, StringIds.news_article_saved, 2500).show(false);
                }
                articleSaver.close();
                return;
            }
            case 0: {
                final RefreshResult refreshResult = (RefreshResult)value;
                final StartPageFeedPresenter startPageFeedPresenter = (StartPageFeedPresenter)this.owner;
                startPageFeedPresenter.loaded = false;
                if (refreshResult.isSuccess()) {
                    // topOffset is used here as a plurals resource id; when it is 0 there is no
                    // banner text, and the banner is hidden at once.
                    final int topOffset = startPageFeedPresenter.topOffset;
                    if (topOffset != 0) {
                        final PullRefreshListener adapterSource = startPageFeedPresenter.adapterSource;
                        final Resources resources = startPageFeedPresenter.view.getResources();
                        if (refreshResult == RefreshResult.SUCCESS_WITH_NONE_ITEMS) {
                            adapterSource.refreshView.setText(resources.getString(StringIds.feed_refresh_finished_without_new_articles));
                            // The banner text stays up for 600 ms before RunDispatchRunnable runs
                            // on the main thread.
                            ThreadUtils.postToMainThreadDelayed(new RunDispatchRunnable(adapterSource), 600L);
                        }
                        else {
                            // Math.random() * 10 + 0.5 lies in [0.5, 10.5), so n is 0 to 10 and
                            // the banner shows 5 to 15; for example, 0.37 gives 4.2, so n = 4 and
                            // the count is 9.
                            final int n = (int)(Math.random() * 10.0 + 0.5);
                            adapterSource.refreshView.setText(resources.getQuantityString(topOffset, n + 5, n + 5));
                            ThreadUtils.postToMainThreadDelayed(new RunDispatchRunnable(adapterSource), 600L);
                        }
                    }
                    else {
                        startPageFeedPresenter.adapterSource.hide();
                    }
                }
                else {
                    startPageFeedPresenter.adapterSource.hide();
                }
                // Each ItemStore is told whether the refresh succeeded, after the banner has been
                // handled.
                final ListenerList.ListenerIterator iterator = MultiListener.createInstance(startPageFeedPresenter.itemSources, startPageFeedPresenter.itemSources);
                while (iterator.hasNext()) {
                    ((ItemStore)iterator.next()).onItemsChanged(startPageFeedPresenter, refreshResult.isSuccess());
                }
                // extra is optional in this branch; when it is null the callback simply ends.
                final Consumer2 consumer2 = (Consumer2)this.extra;
                if (consumer2 != null) {
                    consumer2.onResult(refreshResult);
                }
                return;
            }
        }
    }
}
