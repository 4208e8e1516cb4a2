/*
 * Keeps a news carousel adapter's item list in step with feed item events. A restored item is
 * announced as changed at its index, and a removed item is taken out of the list and reported as
 * one removed position.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import com.opera.android.recommendations.newsfeed_adapter.NewsCarouselAdapter;

public final class NewsItemListener implements FeedItem2.Listener { //新闻项目监听器

    public final NewsCarouselAdapter adapter;

    public NewsItemListener(NewsCarouselAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemRestored(@NonNull FeedItem2 item) { //项目变更
        FeedModel model = adapter;
        int index = model.items.indexOf(item); //获取项目的索引
        // Events for items that are not in the list are ignored.
        if (index < 0) {
            return;
        }
        List list = Collections.singletonList(item);
        model.observer.notifyChanged(index, list, null);
    }

    @Override
    public void onItemRemoved(@NonNull FeedItem2 item) { //项目移除
        FeedModel model = adapter;
        int index = model.items.indexOf(item);
        if (index < 0) {
            return;
        }
        model.items.remove(index); //从列表中移除项目
        model.observer.notifyRemoved(index, 1);
    }
}
