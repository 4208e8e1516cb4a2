/*
 * Gives the inherited load-state holder its loading text from the news-articles-loading string,
 * passing the refresh view and view straight up.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

public final class LoadingRefreshHandler extends LoadStateHolder {
    @Override
    @NonNull
    public final String getLoadingText(Resources resources) {
        return resources.getString(StringIds.news_articles_loading);
    }

    public LoadingRefreshHandler(RefreshView refreshView, View view) {
        super(refreshView, view);
    }
}
