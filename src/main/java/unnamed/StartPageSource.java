package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.CardListBase;
import com.opera.android.startpage.framework.ItemSource;

import java.util.Collections;
import java.util.List;

/**
 * A start page list whose content its listener builds (SourceListContainer: the sources the user
 * follows). The content is built when the source is made and again on each replacing-content
 * ChangeSourceEvent; a disabled listener gives an empty list. The listener is detached when the page
 * is destroyed.
 */
public final class StartPageSource implements FeedSink {
    /** Builds and follows what a StartPageSource shows. */
    public interface Listener {
        /** Stops following what the content is made of. */
        void onDetach();

        /** Builds the content, current at the time of the call. */
        @NonNull
        FeedSink getFeedSink();

        boolean isEnabled();

        /** Told the source it builds for, once, when the source is made. */
        void onSourceChanged(@NonNull StartPageSource source);
    }

    @NonNull
    public final Listener listener;
    /** The cards that a PageLoadTask fills from {@link #itemSource}, where the page keeps them. */
    @Nullable
    public CardListBase adapter;
    @Nullable
    public ItemListSource itemSource;
    @NonNull
    private final FeedPipeline content = new FeedPipeline();
    @Nullable
    private RecyclerView recyclerView;

    private final HostLifecycleObserver lifecycle = new HostLifecycleObserver() {
        @Override
        public void onCreate() {
            content.getLifecycleOwner().onCreate();
        }

        @Override
        public void onStart() {
            content.getLifecycleOwner().onStart();
        }

        @Override
        public void onRestart() {
            content.getLifecycleOwner().onRestart();
        }

        @Override
        public void onResume() {
            content.getLifecycleOwner().onResume();
        }

        @Override
        public void onPause() {
            content.getLifecycleOwner().onPause();
        }

        @Override
        public void onStop() {
            content.getLifecycleOwner().onStop();
        }

        @Override
        public void onDestroyView() {
            content.getLifecycleOwner().onDestroyView();
        }

        @Override
        public void onDestroy() {
            content.getLifecycleOwner().onDestroy();
            listener.onDetach();
        }

        @Override
        public void handleEvent(@Nullable Consumer2 callback) {
            content.getLifecycleOwner().dispatchTo(callback);
        }
    };

    public StartPageSource(@NonNull Listener listener) {
        this.listener = listener;
        listener.onSourceChanged(this);
        rebuild();
    }

    /** A replacing-content event builds the content again (and shows it in the list it was attached to). */
    public void onSourceEvent(@NonNull ChangeSourceEvent event) {
        if (event.replacesContent) {
            rebuild();
        }
    }

    private void rebuild() {
        if (listener.isEnabled()) {
            FeedSink sink = listener.getFeedSink();
            content.setup(Collections.singletonList(sink), sink);
            if (recyclerView != null) {
                sink.attachTo(recyclerView);
            }
        } else {
            content.setup(Collections.emptyList(), null);
        }
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return content.getItems();
    }

    @Override
    public int getCount() {
        return content.getCount();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        content.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        content.removeListener(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return content.getCurrentState();
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        content.addStateListener(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        content.removeStateListener(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return content.getViewHolderFactory();
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return content.getItemViewFactory();
    }

    @NonNull
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return lifecycle;
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        content.attachTo(recyclerView);
    }
}
