/*
 * RecyclerView adapter for the channel subscription panel, backed by one flat list: country
 * header, my-channels title, selected channels, recommended title, then unselected channels.
 * rebuildItems regenerates that list from the default and following sources whenever either source
 * reports a change. Index fields mark the section bounds that the drag and move code depends on.
 * ItemTouchHelper callbacks drive dragging, which is confined to the selected section; releasing
 * an item at or below the recommended title moves it to recommended. saveSelectedChannels writes
 * the displayed order and selection back through the news provider.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class NewsSubscriptionPanelAdapter
extends RecyclerView.Adapter
implements ItemDragCallback.Listener,
CallbackRegistry.Callback {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Context context;
    @NonNull
    public final LinkedList<Item> items = new LinkedList<Item>();
    @Nullable
    public LanguageList country;
    @Nullable
    public PanelController controller;
    @NonNull
    public final CallbackRegistry subscribedSource;
    @NonNull
    public final CallbackRegistry channelSource;
    /**
     * -1 means no drag position is recorded.
     */
    public int dragFromIndex = -1;
    public int dragToIndex = -1;
    /**
     * The last index a dragged item may reach, which is the last selected topic.
     */
    public int dragMaxIndex;
    /**
     * The first index a dragged item may reach; see the loop at the end of rebuildItems.
     */
    public int dragMinIndex;
    /**
     * Set in onItemMove when the target index reaches the recommended title, and checked on
     * release.
     */
    public boolean movedDown;
    public boolean editMode;
    /**
     * Guards onChanged against re-entering the refresh request while it is running.
     */
    public boolean updating;
    /**
     * After rebuildItems, this is the index of the recommended title.
     */
    public int subscribedEndIndex;
    /**
     * After rebuildItems, this is the index of the last recommended topic, or of the recommended
     * title when there is none; new recommended items go one past it.
     */
    public int recommendedStartIndex;
    @Nullable
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public boolean changed;
    /**
     * Index of the my-channels title, which is 1 after rebuildItems.
     */
    public int myChannelsStart;

    public NewsSubscriptionPanelAdapter(@NonNull RecyclerView recyclerView, @NonNull PanelController panelController, @Nullable LanguageList languageList) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.controller = panelController;
        this.country = languageList;
        this.subscribedSource = ((NewsTabProvider)App.newsProvider()).getDefaultSource();
        this.channelSource = ((NewsTabProvider)App.newsProvider()).getFollowingSource();
        // Both sources are registered before the first rebuild so that any later change reaches
        // onChanged.
        this.subscribedSource.addCallback(this);
        this.channelSource.addCallback(this);
        this.rebuildItems();
    }

    @Override
    public void onClearView(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onChanged() {
        this.rebuildItems();
        // The list is always rebuilt, but a change that arrives during the refresh below does not
        // request another refresh.
        if (this.updating) {
            return;
        }
        this.updating = true;
        PanelController panelController = this.controller;
        if (panelController != null) {
            StartPageRecyclerHolder startPageRecyclerHolder = (StartPageRecyclerHolder)panelController.owner;
            // A refresh is asked for once until the owner clears pendingRefresh. When the owner is
            // not visible, the flag is still set but refresh() is not called here.
            if (!startPageRecyclerHolder.pendingRefresh) {
                startPageRecyclerHolder.pendingRefresh = true;
                // The page refreshes itself; while it is not visible the refresh stays deferred.
                if (startPageRecyclerHolder.isVisible()) {
                    startPageRecyclerHolder.refresh(null);
                }
            }
        }
        this.updating = false;
    }

    @Override
    public boolean canDrag(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof TopicViewHolder)) {
            return false;
        }
        Item item = ((TopicViewHolder)viewHolder).item;
        // Only selected, unpinned topics can be dragged, and only in edit mode; title and header
        // rows never can.
        return this.editMode && item != null && item.selected && !item.pinned;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int n) {
        return this.items.get(n).type;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int n) {
        // 2 and 0 are ItemTouchHelper's drag and idle action states; starting a drag also turns
        // edit mode on.
        if (n == 2) {
            if (!this.editMode) {
                this.setEditMode(true);
            }
            if (viewHolder != null) {
                this.dragToIndex = viewHolder.getBindingAdapterPosition();
            }
            this.dragFromIndex = -1;
        } else if (n == 0) {
            // On release, a moved item whose last target reached the recommended section is moved
            // there. Otherwise only the drag state is reset.
            if (this.editMode && this.dragFromIndex != -1 && this.movedDown) {
                int n2 = this.dragFromIndex;
                viewHolder = this.recyclerView.findViewHolderForAdapterPosition(n2);
                if (viewHolder != null && this.itemTouchHelper != null) {
                    // The helper is told the view is detached so the drag on it ends before the
                    // item moves.
                    this.itemTouchHelper.onChildViewDetachedFromWindow(viewHolder.itemView);
                }
                this.moveItemToRecommended((TopicItem)this.items.get(n2));
                this.dragToIndex = -1;
                this.dragFromIndex = -1;
                this.movedDown = false;
                return;
            }
            this.dragToIndex = -1;
            this.dragFromIndex = -1;
            this.movedDown = false;
        }
    }

    @Override
    public boolean isDragEnabled() {
        return this.editMode;
    }

    @NonNull
    public CountryItem createCountryHeader() {
        Drawable drawable;
        String displayName;
        if (this.country != null) {
            AuthorizedDomainsConfig contentType = this.country.currentLanguage;
            // The country's display name becomes the header's action text and its flag becomes the
            // icon. With no country, these are an empty string and null.
            String name = this.country.getDisplayName(contentType);
            drawable = CountryFlags.getFlag(this.context, contentType.country);
            displayName = name;
        } else {
            displayName = "";
            drawable = null;
        }
        String title = this.context.getString(StringIds.country_title);
        return new CountryItem(title, displayName, drawable);
    }

    public void rebuildItems() {
        int n;
        List list = this.subscribedSource.getItems();
        List channels = this.channelSource.getItems();
        if (this.editMode) {
            // Rebuilding always leaves edit mode first, so any drag position held then is applied
            // before the list is cleared.
            this.setEditMode(false);
        }
        LinkedList<Item> linkedList = this.items;
        linkedList.clear();
        linkedList.add(this.createCountryHeader());
        // The header occupies index 0, so both drag bounds and myChannelsStart start at 1, the
        // my-channels title.
        this.dragMinIndex = this.dragMaxIndex = (n = linkedList.size());
        Context context = this.context;
        this.myChannelsStart = n;
        linkedList.add(new TitleItem(context.getString(StringIds.my_channels_title), this.context.getString(StringIds.my_channels_add_edit_title), true, 0, this.context.getString(StringIds.my_channels_add_done_title)));
        // Both indices point at the recommended title, which is added next.
        this.recommendedStartIndex = this.subscribedEndIndex = linkedList.size();
        context = this.context;
        linkedList.add(new TitleItem(context.getString(StringIds.recommended_channels_title), this.context.getString(StringIds.recommended_channels_add_title), false, 1, null));
        for (KeyedItem keyedItem : (List<KeyedItem>) list) {
            // Video, publishers, medias and city_ entries never appear in the panel.
            if (keyedItem.getKey().equals("video") || keyedItem.getKey().equals("publishers") || keyedItem.getKey().equals("medias") || keyedItem.getKey().startsWith("city_")) continue;
            // Each selected topic is inserted after the last selected one, which pushes the
            // recommended title down. For example, with A selected and B not, the list is
            // [country, title, A, recommended title, B], with dragMaxIndex 2, subscribedEndIndex 3
            // and recommendedStartIndex 4.
            if (channels.contains(keyedItem)) {
                linkedList.add(++this.dragMaxIndex, (Item)new TopicItem(keyedItem, true));
                ++this.subscribedEndIndex;
                ++this.recommendedStartIndex;
                continue;
            }
            linkedList.add(++this.recommendedStartIndex, (Item)new TopicItem(keyedItem, false));
        }
        // first selected, unpinned channel; items above it cannot be dragged past
        n = this.myChannelsStart + 1;
        // If no topic qualifies, dragMinIndex ends at dragMaxIndex + 1.
        while (n <= this.dragMaxIndex && (!linkedList.get(n).selected || linkedList.get(n).pinned)) {
            ++n;
        }
        this.dragMinIndex = n;
        this.notifyDataSetChanged();
    }

    public void setEditMode(boolean bl) {
        RecyclerView recyclerView;
        // Calling with the current mode does nothing, including no notifications.
        if (this.editMode == bl) {
            return;
        }
        this.editMode = bl;
        recyclerView = this.recyclerView;
        if (this.dragToIndex != -1) {
            recyclerView.requestDisallowInterceptTouchEvent(true);
            // A drag position recorded before the mode change is applied to the list here, and the
            // move is announced.
            if (this.dragFromIndex != -1 && this.dragToIndex != this.dragFromIndex) {
                this.items.add(this.dragToIndex, this.items.remove(this.dragFromIndex));
                this.notifyItemMoved(this.dragFromIndex, this.dragToIndex);
            }
        }
        int start = this.myChannelsStart;
        int n = this.dragMaxIndex;
        // The rows from the my-channels title to the last selected topic are rebound; for example,
        // a start of 1 and a dragMaxIndex of 4 gives a count of 4.
        this.notifyItemRangeChanged(start, n - start + 1);
        recyclerView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public boolean onItemMove(int from, int to) {
        // The drop target is judged before clamping, so a target past the selected section still
        // counts as moving down.
        this.movedDown = to >= this.subscribedEndIndex;
        if (from < to) {
            int position = from;
            // Swaps move the item one step at a time and stop at the bounds. For example, with
            // dragMaxIndex 4, a move from 3 to 6 stops at 4 and is announced as 3 to 4.
            while (position < to && position < this.dragMaxIndex) {
                Collections.swap(this.items, position, ++position);
            }
            to = position;
        } else {
            int position = from;
            while (position > to && position > this.dragMinIndex) {
                Collections.swap(this.items, position, position - 1);
                --position;
            }
            to = position;
        }
        this.notifyItemMoved(from, to);
        // The clamped position is kept as the drag source for the release handling and for
        // setEditMode.
        this.dragFromIndex = to;
        if (this.controller != null) {
            StartPageRecyclerHolder startPageRecyclerHolder = (StartPageRecyclerHolder)this.controller.owner;
            // The order-changed event is dispatched once per owner, until the owner resets
            // reorderReported.
            if (!startPageRecyclerHolder.reorderReported) {
                startPageRecyclerHolder.reorderReported = true;
                EventDispatcher2.dispatch(new ChannelOrderChangedEvent());
            }
        }
        return true;
    }

    public void refreshCountryHeader() {
        if (this.items.isEmpty()) {
            return;
        }
        // The header is replaced only when index 0 holds a CountryItem, and it is rebuilt from the
        // current country.
        if (this.items.get(0) instanceof CountryItem) {
            this.items.remove(0);
            this.notifyItemRangeRemoved(0, 1);
            this.items.add(0, this.createCountryHeader());
            this.notifyItemInserted(0);
        }
    }

    public boolean moveItemToRecommended(@NonNull TopicItem topicItem) {
        // Pinned items stay where they are and false is returned.
        if (topicItem.pinned) {
            return false;
        }
        int n = this.items.indexOf(topicItem);
        // Removing a subscribed item shifts every later bound up by one.
        if (n != -1) {
            this.items.remove(n);
            --this.dragMaxIndex;
            --this.subscribedEndIndex;
            --this.recommendedStartIndex;
        }
        topicItem.selected = false;
        // The item is appended after the last recommended topic. For example, moving A out of
        // [country, title, A, B, recommended title, R] gives [country, title, B, recommended
        // title, R, A] and announces a move from 2 to 5.
        this.items.add(++this.recommendedStartIndex, topicItem);
        this.notifyItemMoved(n, n = this.recommendedStartIndex);
        this.notifyItemChanged(n);
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ((SubscriptionViewHolder)viewHolder).bind(this.items.get(n));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int n) {
        // Types 0 and 1 are the two titles, 3 is the country header, and any other type is built
        // as a topic row.
        if (n != 0 && n != 1) {
            if (n != 3) {
                return new TopicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.opera_news_subscription_panel_topic, viewGroup, false), this);
            }
            return new CountryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.opera_news_subscription_panel_country, viewGroup, false), this, this);
        }
        return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.opera_news_subscription_panel_title, viewGroup, false), this);
    }

    public void saveSelectedChannels() {
        // changed is cleared even when the list is empty and nothing is saved.
        this.changed = false;
        if (this.items.isEmpty()) {
            return;
        }
        List<Object> list = this.subscribedSource.getItems();
        ArrayList<Object> subscribedItems = new ArrayList<Object>();
        ArrayList<Object> selectedItems = new ArrayList<Object>();
        for (Object object : this.items) {
            if (!(object instanceof TopicItem)) continue;
            TopicItem topicItem = (TopicItem)object;
            object = topicItem.item;
            // Only topics still present in the default source are saved, in displayed order;
            // selected ones are also added to the second list.
            if (!list.contains(object)) continue;
            subscribedItems.add((KeyedItem)object);
            if (!topicItem.selected) continue;
            selectedItems.add((KeyedItem)object);
        }
        ((NewsTabProvider)App.newsProvider()).applyFeedState(subscribedItems, selectedItems);
    }

    public static class TitleItem
    extends Item {
        @NonNull
        public final String actionText;
        @Nullable
        public final String doneText;
        public final boolean editable;

        public TitleItem(@NonNull String title, @NonNull String actionText, boolean editable, int type, @Nullable String doneText) {
            // Title rows are never selected and are always pinned, which keeps them out of the
            // drag range.
            super(false, type, title, true);
            this.actionText = actionText;
            this.doneText = doneText;
            this.editable = editable;
        }
    }

    public static final class CountryItem
    extends TitleItem {
        @Nullable
        public final Drawable icon;

        public CountryItem(@NonNull String title, @NonNull String actionText, @Nullable Drawable icon) {
            // Country headers use type 3, and their actionText carries the country's display name.
            super(title, actionText, false, 3, null);
            this.icon = icon;
        }
    }

    public static final class TopicItem
    extends Item {
        @NonNull
        public final KeyedItem item;

        public TopicItem(@NonNull KeyedItem keyedItem, boolean selected) {
            // Topics use type 2 and are pinned when their item is not enabled.
            super(selected, 2, keyedItem.getDisplayName(), true ^ keyedItem.isEnabled());
            this.item = keyedItem;
        }
    }

    public static class Item {
        public final int type;
        @NonNull
        public final String title;
        public final boolean pinned;
        public boolean selected;
        public boolean dirty;

        public Item(boolean selected, int type, @NonNull String title, boolean pinned) {
            this.type = type;
            this.title = title;
            this.pinned = pinned;
            this.selected = selected;
            this.dirty = false;
        }
    }
}
