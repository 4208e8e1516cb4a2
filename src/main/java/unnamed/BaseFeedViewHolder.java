/*
 * Hosts a horizontal child list inside one feed row. bind stores the row's item, lets subclasses
 * set up their views and recycler, installs a layout manager and puts the subclass's data source
 * into one reused adapter. It also registers an event subscriber, but only if none is registered
 * yet. A click on a child goes through onChildClick, which fills three selection fields only while
 * the parent listener runs, so getItemOfType answers only inside that call. onUnbind detaches the
 * manager and adapter and unregisters the subscriber.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.news.social.widget.FeedRecyclerView;

import java.util.List;

public abstract class BaseFeedViewHolder<T extends List<ListItem2<?>>> extends DividerViewHolder<T> {

    /**
     * Looked up from the row layout in the constructor, which also gives it a decoration with zero
     * spacing once, not on every bind.
     */
    @NonNull
    public final FeedRecyclerView recyclerView;
    @NonNull
    public final FeedAdapter4<ListItem2<?>> itemAdapter;

    /**
     * This and the next two fields are non-null only while onChildClick is running the parent
     * listener.
     */
    @Nullable
    public String selectedAction;
    @Nullable
    public ActionTarget<?> selectedHolder;
    @Nullable
    public ListItem2<?> selectedItem;
    /**
     * Non-null while registered with EventDispatcher2: set in bind and cleared in onUnbind after
     * unregistering.
     */
    @Nullable
    public EventSubscriber subscriber;

    public BaseFeedViewHolder(
            @NonNull View itemView, int pageId, int sourceId) {
        super(itemView, pageId, sourceId);
        recyclerView = itemView.findViewById(ViewIds.recycler_view);
        SpacingDecoration dividerItemDecoration = new SpacingDecoration();
        dividerItemDecoration.setSpacing(0);
        recyclerView.addItemDecoration(dividerItemDecoration);
        itemAdapter = new FeedAdapter4<>();
    }

    /**
     * Gives the clicked child only when its data is an instance of type. For example, type String
     * with data "a" returns the item as ListItem2<String>. Other data, or no click in progress,
     * gives null.
     */
    @Nullable
    public final <K> ListItem2<K> getItemOfType(Class<K> type) {
        if (selectedItem == null) {
            return null;
        }
        if(type.isInstance(selectedItem.data)) {
            //noinspection unchecked
            return (ListItem2<K>) selectedItem;
        } else {
            return null;
        }
    }

    @Override
    public void bind(@NonNull ListItem2<T> itemData, boolean forceBind) {
        this.item = itemData;
        setupViews();
        setupRecycler();
        recyclerView.setLayoutManager(createLayoutManager());
        itemAdapter.bridge.setSource(createAdapter());
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        // Binding again without an unbind keeps the existing subscriber, so it is never registered
        // twice.
        if(subscriber == null) {
            subscriber = new EventSubscriber();
            EventDispatcher2.register(subscriber);
        }
    }

    /**
     * Reports any child action to the parent as one child_click on this row. The listener reads
     * which holder, item and payload were involved from the selection fields, which are reset to
     * null afterwards.
     */
    public void onChildClick(@NonNull ActionTarget.ActionTargetListener<ListItem2<T>> listener, @NonNull ActionTarget<?> holder, @NonNull View view, @NonNull ListItem2<?> item, @Nullable String payload) {
        selectedHolder = holder;
        selectedItem = item;
        selectedAction = payload;
        listener.onItemAction(this, itemView, this.item, "child_click");
        selectedHolder = null;
        selectedItem = null;
        selectedAction = null;
    }

    @Override
    public void onUnbind() {
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(null);
        if (subscriber != null) {
            EventDispatcher2.unregister(subscriber);
            subscriber = null;
        }
        super.onUnbind();
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<T>> listener) {
        super.bindClickListeners(listener);
        // The adapter's child holders report to a CompositeListener built from this row and the
        // parent listener, so each call replaces the listener for all children.
        itemAdapter.holderListener = new CompositeListener(this, listener);
    }

    public abstract void setupRecycler();

    public abstract void setupViews();

    @NonNull
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
    }

    @NonNull
    public abstract ItemDataSource createAdapter();

    @Override
    public boolean hasRecordings() {
        boolean hasRecordings;
        if(item != null) {
            hasRecordings = item.hasFlag(1 << 7);
            recyclerView.setActiveEnable(hasRecordings);
        } else {
            hasRecordings = false;
        }
        return hasRecordings;
    }

    @Override
    public final void openNewsItem() {
        super.openNewsItem();
        // After the parent's handling, tells the recycler that all of its currently visible child
        // holders are hidden.
        recyclerView.onHoldersHidden(recyclerView.getCurrentVisibilityHolders());
    }

    @Override
    public boolean isRecording() {
        // Always turns off the recycler's active state and reports true.
        recyclerView.setActiveEnable(false);
        return true;
    }

    /**
     * Each handler asks createAdapter for a source at the moment of the event, not at bind time.
     */
    public final class EventSubscriber {
        @Subscribe
        public void onEvent(@NonNull UserChangedEvent event) {
            ItemDataSource adapter = createAdapter();
            // An event without a user changes nothing. Otherwise every item gets a FollowEvent for
            // that user, and the source is notified for each item that changed.
            if (event.user == null) {
                return;
            }
            for (ListItem2<?> viewData : (List<ListItem2<?>>) adapter.items) {
                FeedItemHolder.applyItemUpdate(viewData, new FollowEvent(event.user), changed -> adapter.notifyItemChanged(viewData));
            }
        }

        @Subscribe
        public void onEvent(@NonNull ItemUpdateEvent event) {
            FeedItemHolder.updateItemHolder(event, createAdapter());
        }
    }

    /**
     * Serves a fixed list. Both load calls report error -5 instead of fetching, and loadData with
     * a null listener does nothing.
     */
    public static final class ErrorOnlyAdapter extends ItemDataSource {
        public ErrorOnlyAdapter(List<ListItem2<?>> data) {
            super(data);
        }

        /**
         * The listener must be non-null, otherwise the call throws.
         */
        @Override
        public void loadMore(
                @NonNull ListItem2<LoadMoreInfo> loadMoreAd, @Nullable ListResultListener listener) {
            listener.onError(-5, "Shouldn't invoke this method.");
        }

        @Override
        public void loadData(@Nullable FeedLoadCallback listener) {
            if (listener != null) {
                listener.onError(-5, "Shouldn't invoke this method.");
            }
        }
    }
}
