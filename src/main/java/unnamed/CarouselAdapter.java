package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemChangeNotifier;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.AbstractList;
import java.util.List;

/**
 * The adapter of a looping carousel (the top news carousel): it shows the items of its source
 * over and over, so the carousel can scroll on in both directions from its middle.
 */
public final class CarouselAdapter extends StartPageBaseAdapter {
    @NonNull
    public final LoopingSource dataSource;

    public CarouselAdapter(@NonNull FeedSink source, @NonNull ItemViewFactory holderFactory,
            @NonNull BinderRegistry binderRegistry) {
        this(new LoopingSource(source), holderFactory, binderRegistry);
    }

    private CarouselAdapter(@NonNull LoopingSource dataSource, @NonNull ItemViewFactory holderFactory,
            @NonNull BinderRegistry binderRegistry) {
        super(dataSource, holderFactory, binderRegistry);
        this.dataSource = dataSource;
    }

    /**
     * The source's items repeated LOOPS times; a source of one item or none is shown as it is. A
     * change of a source item changes each of its copies; an insertion or removal replaces the
     * whole list.
     */
    public static final class LoopingSource implements FeedSink {
        public static final int LOOPS = 100;

        @NonNull
        public final FeedSink source;
        @NonNull
        private final ItemChangeNotifier notifier = new ItemChangeNotifier();
        private int shownCount;

        public LoopingSource(@NonNull FeedSink source) {
            this.source = source;
            this.shownCount = getCount();
            source.addListener(new ItemSource.Listener() {
                @Override
                public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
                    replaceAll();
                }

                @Override
                public void onItemsRemoved(int index, int removed) {
                    replaceAll();
                }

                @Override
                public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
                    int real = getRealCount();
                    int loops = real > 1 ? LOOPS : 1;
                    for (int loop = 0; loop < loops; loop++) {
                        notifier.notifyChanged(loop * real + index, changed, payload);
                    }
                }
            });
        }

        /** The number of items of the source, each shown once per loop. */
        public int getRealCount() {
            return source.getCount();
        }

        private void replaceAll() {
            int old = shownCount;
            shownCount = getCount();
            if (old > 0) {
                notifier.notifyRemoved(0, old);
            }
            if (shownCount > 0) {
                notifier.notifyInserted(0, getItems());
            }
        }

        @Override
        public int getCount() {
            int real = getRealCount();
            return real > 1 ? real * LOOPS : real;
        }

        @NonNull
        @Override
        public List<FeedItem2> getItems() {
            final List<FeedItem2> items = source.getItems();
            return new AbstractList<FeedItem2>() {
                @Override
                public FeedItem2 get(int index) {
                    return items.get(index % items.size());
                }

                @Override
                public int size() {
                    int real = items.size();
                    return real > 1 ? real * LOOPS : real;
                }
            };
        }

        @Override
        public void addListener(@NonNull ItemSource.Listener listener) {
            notifier.addListener(listener);
        }

        @Override
        public void removeListener(@NonNull ItemSource.Listener listener) {
            notifier.removeListener(listener);
        }

        @NonNull
        @Override
        public LoadState getCurrentState() {
            return source.getCurrentState();
        }

        @Override
        public void addStateListener(@NonNull StateListener listener) {
            source.addStateListener(listener);
        }

        @Override
        public void removeStateListener(@NonNull StateListener listener) {
            source.removeStateListener(listener);
        }

        @NonNull
        @Override
        public ItemViewFactory getViewHolderFactory() {
            return source.getViewHolderFactory();
        }

        @NonNull
        @Override
        public ItemViewFactory getItemViewFactory() {
            return source.getItemViewFactory();
        }

        @Nullable
        @Override
        public HostLifecycleObserver getLifecycleOwner() {
            return source.getLifecycleOwner();
        }

        @Override
        public void attachTo(@NonNull RecyclerView recyclerView) {
            source.attachTo(recyclerView);
        }
    }
}
