package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.social.widget.FeedRecyclerView;

import java.util.List;

/**
 * Runs once the video mode for mobile data is chosen on a clip user's page (kind 0, the only one):
 * autoplay is switched on and the first clip on screen is activated.
 */
public final class PanelCallback implements Runnable {
    @NonNull
    public final ClipUserPostsFragment fragment;
    public final int kind;

    public PanelCallback(@NonNull ClipUserPostsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        FeedRecyclerView list = fragment.recyclerView;
        if (list == null || !fragment.isAdded()) {
            return;
        }
        List<DividerViewHolder<?>> shown = list.getCurrentVisibilityHolders();
        list.setActiveEnable(true);
        if (shown != null && !shown.isEmpty()) {
            list.activate(shown.get(0));
        }
    }
}
