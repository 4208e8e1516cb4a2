package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a ViewPager of keyed pages and its {@link IndicatorTabs} strip in step: the strip shows one
 * tab per page (its display name), a tab tap or a swipe selects the page, and the selected page runs
 * while the host is started (see {@link PageHolderRegistry}). The factory builds the pages.
 */
public class IndicatorPagerController {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final IndicatorTabs tabs;
    @NonNull
    public final NewsToolbarListener toolbarListener;
    @NonNull
    public final List<KeyedItem> pages;
    @NonNull
    public final BasePagerAdapter adapter;
    @NonNull
    public final PageHolderRegistry pageHolders;
    public boolean started;

    public IndicatorPagerController(@NonNull ViewPager viewPager, @NonNull IndicatorTabs tabs,
            @NonNull NewsToolbarListener toolbarListener, @NonNull ViewHolderFactory7 factory,
            @NonNull List<? extends KeyedItem> pages, int position) {
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.toolbarListener = toolbarListener;
        this.pages = new ArrayList<>(pages);
        this.adapter = new BasePagerAdapter(factory) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                Object item = super.instantiateItem(container, index);
                // A page built after its selection still starts.
                pageHolders.refresh();
                return item;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                FeedViewHolder page = pages.get(object);
                if (page != null) {
                    pageHolders.remove(page);
                }
                super.destroyItem(container, index, object);
            }
        };
        this.pageHolders = new PageHolderRegistry(adapter);
        adapter.setItems(this.pages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                selectPage(index);
            }
        });
        Context context = viewPager.getContext();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        ArrayList<IndicatorItem> items = new ArrayList<>(this.pages.size());
        for (KeyedItem page : this.pages) {
            items.add(new IndicatorItem(page.getDisplayName(), R.color.indicator_tab_title, textSize, null));
        }
        tabs.items = items;
        tabs.pagerController = this;
        tabs.adapter.notifyDataSetChanged();
        if (position >= 0 && position < this.pages.size()) {
            viewPager.setCurrentItem(position, false);
            selectPage(position);
        }
    }

    /** Marks the page selected: the strip highlights and centres its tab, and the page starts running. */
    public void selectPage(int position) {
        if (position < 0 || position >= pages.size()) {
            return;
        }
        adapter.currentPosition = position;
        tabs.selectedPosition = position;
        for (Object holder : tabs.holders) {
            ((IndicatorTabs.Refreshable) holder).refresh();
        }
        tabs.recyclerView.smoothScrollToPosition(position);
        pageHolders.refresh();
    }

    /** The host started: the selected page runs. */
    public void start() {
        started = true;
        pageHolders.active = true;
        pageHolders.refresh();
    }

    /** The host resumed (its users start the pages no other way): the selected page runs and resumes. */
    public void resume() {
        start();
        pageHolders.setResumed(true);
    }

    public void pause() {
        pageHolders.setResumed(false);
    }

    /** The host stopped: no page runs. */
    public void stop() {
        started = false;
        pageHolders.setResumed(false);
        pageHolders.active = false;
        pageHolders.refresh();
    }

    /** Stops and destroys every built page and lets go of the strip. */
    public void destroy() {
        stop();
        for (FeedViewHolder page : new ArrayList<>(adapter.pages.values())) {
            page.destroy();
        }
        adapter.pages.clear();
        if (tabs.pagerController == this) {
            tabs.pagerController = null;
        }
        viewPager.setAdapter(null);
    }
}
