package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Told when a list load starts and which items it brought, with where the next page starts. */
public interface ListLoadListener<T> {
    void onLoadStarted();

    void onItemsLoaded(@NonNull List<T> items, @Nullable LoadMoreInfo loadMore);
}
