/*
 * Load-state holder for the refresh view whose status text is the news-articles-loading string;
 * all other behavior comes from LoadStateHolder.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

public final class NewsRefreshLoadingView extends LoadStateHolder {
    @Override
    @NonNull
    public final String getStatusText(Resources resources) {
        return resources.getString(StringIds.news_articles_loading);
    }

    public NewsRefreshLoadingView(RefreshView refreshView, View view) {
        super(refreshView, view);
    }
}
