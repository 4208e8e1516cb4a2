package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

/**
 * A page that lists the cards of one feed source: the source is made and asked for its first page
 * when the page first shows, kept while the page lives, and destroyed with it.
 */
public abstract class FeedListFragment extends Fragment {
    @Nullable
    public FeedModel feed;
    @Nullable
    public StartPageRecyclerView recyclerView;

    /** The page's feed source, or null when there is nothing to list. */
    @Nullable
    public abstract FeedModel createFeed();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StartPageRecyclerView list = new StartPageRecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The page covers the screen it is shown over.
        TypedValue background = new TypedValue();
        inflater.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        list.setBackgroundColor(background.data);
        if (feed == null && (feed = createFeed()) != null) {
            feed.loadMore(null);
        }
        if (feed != null) {
            BinderRegistry binderRegistry = new BinderRegistry(new DefaultLayoutProvider(), list.getRegularItemsMarginsController(), null);
            list.setAdapter(new StartPageBaseAdapter(feed, feed.viewFactory, binderRegistry));
        }
        recyclerView = list;
        return list;
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (feed != null) {
            feed.onDestroy();
            feed = null;
        }
        super.onDestroy();
    }
}
