/*
 * List screen for the user's favourite articles. Its PagingLoader is created lazily by whichever
 * hook needs it first. The loader is the data source and forwards refresh, initial load and
 * load-more requests to a FavoriteArticlesRepository. An EventReceiver, registered from onInit
 * until onDispose, reloads the list when a favourite changes while the fragment is active. Actions
 * on favourite-article rows push the item back into the repository.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

public final class MyFavoriteArticlesFragment extends ItemListFragment {

    @Nullable
    public PagingLoader pagingLoader;

    @Nullable
    public EventReceiver eventReceiver;

    public MyFavoriteArticlesFragment() {
        super("my_favorite_articles");
    }

    @Override
    public final void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The guard stops a repeated onInit from registering a second receiver; onDispose
        // unregisters it and nulls it, so a later onInit registers a fresh one.
        if (eventReceiver == null) {
            eventReceiver = new EventReceiver();
            EventDispatcher2.register(eventReceiver);
        }
    }

    @Override
    public final void onDispose() {
        super.onDispose();
        if (eventReceiver != null) {
            EventDispatcher2.unregister(eventReceiver);
            eventReceiver = null;
        }
    }

    @Override
    @NonNull
    public final ItemDataSource createDataSource() {
        // The lazy creation is shared with checkHasMore and onItemAction, so all three use one
        // loader and one repository whatever the call order.
        if (pagingLoader == null) {
            pagingLoader = new PagingLoader();
        }
        return pagingLoader;
    }

    @Override
    @Nullable
    public final String getTitle(@NonNull Context context) {
        return context.getString(StringIds.my_favorite);
    }

    @Override
    public final boolean checkHasMore(@Nullable ItemDataSource.ListResultListener callback) {
        if (pagingLoader == null) {
            pagingLoader = new PagingLoader();
        }
        // Answers from the repository's own state; the callback is not used.
        return pagingLoader.tagsRepository.hasMoreItems();
    }

    @Override
    public final void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerViewTypes(adapter);
        adapter.registerViewFactory(AdFlags.FAVORITE_ARTICLE, ViewHolderFactories.FAVORITE_ARTICLE);
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String reportedActionName) {
        super.onItemAction(actionTarget, view, item, reportedActionName);
        // Only favourite-article rows are forwarded, and the article is passed as both arguments
        // of updateItem.
        if (item.type == AdFlags.FAVORITE_ARTICLE) {
            NewsItem articleItem = (NewsItem) item.data;
            if (pagingLoader == null) {
                pagingLoader = new PagingLoader();
            }
            pagingLoader.tagsRepository.updateItem(articleItem, articleItem);
        }
    }

    /**
     * Each method wraps its callback in a LoadResultAdapter. refresh passes true as the first load
     * argument, while loadData and loadMore pass false. Only loadMore passes a LoadMoreInfo; the
     * others pass null.
     */
    public final class PagingLoader extends BaseListener {
        public final FavoriteArticlesRepository tagsRepository = new FavoriteArticlesRepository(feedHost);

        public PagingLoader() {
            super();
        }

        @Override
        public final void refresh(@Nullable ContentListListener callback) {
            LoadResultAdapter loadCallback = new LoadResultAdapter(callback);
            tagsRepository.load(true, null, loadCallback);
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            LoadResultAdapter loadCallback = new LoadResultAdapter(callback);
            tagsRepository.load(false, null, loadCallback);
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener callback) {
            // Load-more requests from rows of any other type are ignored, and their callback is
            // never invoked.
            if (item.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo load = item.data;
                LoadResultAdapter loadCallback = new LoadResultAdapter(callback);
                tagsRepository.load(false, load, loadCallback);
            }
        }
    }

    public final class EventReceiver {

        @Subscribe
        public void onFavoriteChanged(@NonNull FavoriteArticleEvent event) {
            MyFavoriteArticlesFragment fragment = MyFavoriteArticlesFragment.this;
            // Events that arrive while the fragment is inactive are dropped; reload gets a null
            // callback.
            if (!fragment.isActive()) {
                return;
            }
            fragment.reload(null);
        }
    }
}
