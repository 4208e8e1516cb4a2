package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Posted on the event bus to open the hot-search posts of an entry (HotSearchPushJob, push type
 * hot_search_posts). The page that shows them is not in the tree yet, so nothing subscribes.
 */
public final class Presenter {
    @Nullable
    public HotSearchEntry entry;
    /** The view that shows the count of posts (DispatchConsumer kind 1 sets it); null where none is shown. */
    @Nullable
    public TextView postsCountView;

    /** The posts page's app bar, whose scroll fades {@link #header} in (AppBarColorListener). */
    public AppBarLayout appBarLayout;
    public View header;
    /** The app bar offsets between which the header fades in. */
    public float startOffset;
    public float endOffset;

    /** The context of the shown posts count; null while none is shown. */
    @Nullable
    public Context getContext() {
        return postsCountView != null ? postsCountView.getContext() : null;
    }

    /** Lays the posts count out again after its text or visibility changed. */
    public void refreshLayout() {
        if (postsCountView != null) {
            postsCountView.requestLayout();
        }
    }

    /** A presenter told of a click on its button (ClickHandler13 kind 1). */
    public interface ButtonListener {
        void onButtonClicked();
    }
}
