package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a hot search card's pager: each page is a grid of hot search terms (a {@link HotSearchFeed} in its own
 * recycler view). A tap on a term goes to the listener; the recycler view of a page that is taken down is handed to
 * onPageRemoved.
 */
public final class HotSearchAdapter extends PagerAdapter {
    /** Terms per row of a page. */
    public static final int SPAN_COUNT = 2;

    @NonNull
    public final HotSearchListener listener;
    @NonNull
    public final ViewUpdateTask onPageRemoved;
    /** The terms of each page, in page order. */
    @NonNull
    public final List<ArrayList<HotSearchItem>> pages = new ArrayList<>();

    public HotSearchAdapter(@NonNull HotSearchListener listener, @NonNull ViewUpdateTask onPageRemoved) {
        this.listener = listener;
        this.onPageRemoved = onPageRemoved;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
        return ((HotSearchFeed) page).recyclerView == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HotSearchFeed page = new HotSearchFeed(pages.get(position), listener, SPAN_COUNT);
        StartPageRecyclerView recyclerView = new StartPageRecyclerView(container.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), page.spanCount));
        recyclerView.setAdapter(page.feedController);
        page.recyclerView = recyclerView;
        container.addView(recyclerView);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        HotSearchFeed page = (HotSearchFeed) object;
        StartPageRecyclerView recyclerView = page.recyclerView;
        if (recyclerView != null) {
            container.removeView(recyclerView);
            onPageRemoved.accept(recyclerView);
            page.recyclerView = null;
        }
    }
}
