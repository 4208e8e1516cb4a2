/*
 * Listens to an item source and reacts to every insert, removal or change by posting one shared
 * RefreshRunnable to the main thread. The callbacks do not look at the index, the count, the items
 * or the payload. The constructor creates that runnable once, and every event reuses it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

public final class NewsToolbarListener implements ItemSource.Listener {
    public boolean pendingRefresh = true;
    @NonNull
    public final RefreshRunnable refresher;

    public NewsToolbarListener(@NonNull Context context) {
        new Rect();
        this.refresher = new RefreshRunnable();
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(DimenIds.news_category_toolbar_height);
        resources.getDimensionPixelSize(DimenIds.news_category_toolbar_extra_margin);
    }

    /**
     * Every change event, whatever its range, posts the same runnable instance.
     */
    @Override
    public final void onItemsInserted(int index, @NonNull List<FeedItem2> items) {
        ThreadUtils.postToMainThread(this.refresher);
    }

    @Override
    public final void onItemsRemoved(int index, int removed) {
        ThreadUtils.postToMainThread(this.refresher);
    }

    @Override
    public final void onItemsChanged(int index, @NonNull List<FeedItem2> items, @Nullable Object payload) {
        ThreadUtils.postToMainThread(this.refresher);
    }

    /**
     * Inner class, so each instance is bound to the listener that created it.
     */
    public final class RefreshRunnable implements Runnable {
        @Override
        public final void run() {
            NewsToolbarListener.this.getClass();
        }
    }
}
