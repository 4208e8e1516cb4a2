package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager over keyed items whose pages the factory builds. The item is the pager's key object; its
 * page lives while the pager holds it, and an item that leaves the list loses its page. As the
 * pager's page-change listener it keeps the selected position.
 */
public class BasePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    @NonNull
    public final ViewHolderFactory7 factory;
    @NonNull
    public final List<KeyedItem> items = new ArrayList<>();
    @NonNull
    public final Map<KeyedItem, FeedViewHolder> pages = new HashMap<>();
    public int currentPosition;

    public BasePagerAdapter(@NonNull ViewHolderFactory7 factory) {
        this.factory = factory;
    }

    /** Replaces the items; the pager then drops the pages of items no longer listed. */
    public void setItems(@NonNull List<? extends KeyedItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** The item at the selected position, or null when the position is past the list. */
    @Nullable
    public KeyedItem getCurrentItem() {
        return currentPosition >= 0 && currentPosition < items.size() ? items.get(currentPosition) : null;
    }

    /** The page built for the item, or null while the pager holds none for it. */
    @Nullable
    public FeedViewHolder getViewHolder(@NonNull KeyedItem item) {
        return pages.get(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        KeyedItem item = items.get(position);
        FeedViewHolder page = pages.get(item);
        if (page == null) {
            page = factory.createViewHolder(container, item);
            pages.put(item, page);
        }
        View view = page.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        FeedViewHolder page = pages.remove(object);
        if (page != null) {
            container.removeView(page.getView());
            page.destroy();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        FeedViewHolder page = pages.get(object);
        return page != null && page.getView() == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = items.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
