// Stand-in for the RtlViewPager library class (served by no registry): a ViewPager that, in a
// right-to-left layout, shows its pages in reverse order, so the first page is at the right and swiping
// follows the reading direction. Callers keep using the adapter's own (logical) positions.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RtlViewPager extends ViewPager {
    private final Map<OnPageChangeListener, OnPageChangeListener> listeners = new HashMap<>();

    public RtlViewPager(@NonNull Context context) {
        super(context);
    }

    public RtlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** A ViewPager pages sideways, along the reading direction; a vertical subclass says false and is never mirrored. */
    public boolean isHorizontal() {
        return true;
    }

    private boolean reversed() {
        return super.getAdapter() instanceof ReversingAdapter;
    }

    private int mirror(int position) {
        PagerAdapter adapter = super.getAdapter();
        return reversed() && adapter != null ? adapter.getCount() - 1 - position : position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        PagerAdapter old = super.getAdapter();
        if (old instanceof ReversingAdapter) {
            ((ReversingAdapter) old).release();
        }
        boolean rtl = adapter != null && isHorizontal() && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        super.setAdapter(rtl ? new ReversingAdapter(adapter) : adapter);
        if (rtl) {
            super.setCurrentItem(mirror(0), false);
        }
    }

    /** The adapter the caller set, not the mirroring wrapper. */
    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        PagerAdapter adapter = getAdapter();
        boolean rtl = isHorizontal() && layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (adapter != null && rtl != reversed()) {
            int current = getCurrentItem();
            setAdapter(adapter);
            setCurrentItem(current, false);
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener mapped = new MirroredListener(listener);
        listeners.put(listener, mapped);
        super.addOnPageChangeListener(mapped);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener mapped = listeners.remove(listener);
        super.removeOnPageChangeListener(mapped != null ? mapped : listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        listeners.clear();
        super.clearOnPageChangeListeners();
    }

    /** Hands page events on in logical positions. */
    private final class MirroredListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        MirroredListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (reversed() && offset > 0) {
                // Between physical pages p and p + 1 lie logical pages mirror(p + 1) and mirror(p).
                listener.onPageScrolled(mirror(position + 1), 1 - offset, getWidth() - offsetPixels);
            } else {
                listener.onPageScrolled(mirror(position), offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(mirror(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /** Shows the delegate's pages last first; changes of the delegate's data are passed on. */
    private static final class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        ReversingAdapter(@NonNull PagerAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(observer);
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        private int mirror(int position) {
            return delegate.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return delegate.instantiateItem(container, mirror(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.destroyItem(container, mirror(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, mirror(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = delegate.getItemPosition(object);
            return position >= 0 ? mirror(position) : position;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(mirror(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(mirror(position));
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
