/*
 * Load-state holder tied to a refresh view whose loading text is the news articles loading string;
 * all other behaviour comes from LoadStateHolder.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

public final class RefreshLoadingView extends LoadStateHolder {
    @Override
    @NonNull
    public final String getLoadingText(Resources resources) {
        return resources.getString(StringIds.news_articles_loading);
    }

    public RefreshLoadingView(RefreshView refreshView, View view) {
        super(refreshView, view);
    }
}
