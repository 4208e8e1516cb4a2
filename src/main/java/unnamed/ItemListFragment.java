package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A social list page known by its page id (FeedItemHolder): it shows the list its data source
 * loads, under a title; onInit and onDispose are its create and destroy steps.
 */
public abstract class ItemListFragment extends FeedItemHolder {
    @NonNull
    public final String pageId;

    public ItemListFragment(@NonNull String pageId) {
        this.pageId = pageId;
    }

    /** The list the page shows; subclasses create it once and hand back the same one. */
    @NonNull
    @Override
    public abstract ItemDataSource createDataSource();

    @Nullable
    public abstract String getTitle(@NonNull Context context);

    /** Whether the server has more rows after the loaded ones. */
    public abstract boolean checkHasMore(@Nullable ItemDataSource.ListResultListener callback);

    @NonNull
    @Override
    public final ItemDataSource getItemList() {
        return createDataSource();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }

    /** Builds the page's adapter and event handler (FeedItemHolder's create step). */
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        onDispose();
    }

    public void onDispose() {
        super.onDestroy();
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        registerViewTypes(adapter);
    }

    /** Registers the rows of the page; the base rows (load more, preload, empty, offset) first. */
    public void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
    }

    /** Loads the list again from the start. */
    public final void reload(@Nullable ItemDataSource.ListResultListener listener) {
        reloadFeed(listener);
    }
}
