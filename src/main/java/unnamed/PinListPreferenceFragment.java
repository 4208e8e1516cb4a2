/*
 * Shows the pinned publishers as a vertical list and lets them be reordered by dragging.
 * onViewCreated builds the pin adapter and wraps it, with header and footer rows, in a start-page
 * adapter. It also installs an ItemTouchHelper whose callback swaps items, notifies the wrapper,
 * posts an order-changed event and reports the new publisher id sequence. Dragging is attached
 * only while the saved sort type is CUSTOMIZE, and a registered DragModeListener attaches or
 * detaches it when the sort type changes. onDestroyView releases the adapter and unregisters the
 * listener.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *  Simple fragment that will display publishers list in vertical mode.
 *  Allow to move pinned items by drag&drop. Movement can be started by long press.
 */
public class PinListPreferenceFragment extends BaseFragment3 {

    /**
     * Owns the pin items. It stays null until onViewCreated finds the list and is nulled again in
     * onDestroyView, and the drag callback does nothing while it is null.
     */
    @Nullable
    public PinListAdapter pinAdapter;

    @Nullable
    public FadingRecyclerView recyclerView;

    @Nullable
    public StartPageBaseAdapter wrapperAdapter;

    @Nullable
    public DragModeListener dragListener;

    @Nullable
    public ItemTouchHelper touchHelper;


    @NonNull
    @Override
    public final View onCreateContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is inflated into the base fragment's content container and attached
        // there, so the base view has to be created first.
        View root = super.onCreateContentView(inflater, container, savedInstanceState);
        inflater.inflate(LayoutIds.pin_list_preference, contentContainer);
        setTitleRes(StringIds.pin_list_preference_title);
        return root;
    }

    public final boolean hasMenu() {
        return false;
    }

    @Override
    public final void onDestroyView() {
        // The adapter is released and dropped before the base teardown, so a late drag callback
        // finds null and moves nothing.
        if (pinAdapter != null) {
            pinAdapter.release();
            pinAdapter = null;
        }

        if (dragListener != null) {
            // Unregistering stops sort type changes from reaching this fragment's touch helper
            // after its view is gone.
            EventDispatcher2.unregister(dragListener);
            dragListener = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        EventDispatcher2.post(new PinListShownEvent());
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the layout has no list view, no adapter is built and every drag is refused, because
        // pinAdapter stays null.
        recyclerView = (FadingRecyclerView) view.findViewById(ViewIds.pin_list_recycler_view);

        if (recyclerView != null) {
            LinearLayoutManager manager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
            // Child views go back to the shared pool when the list detaches from the window.
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);

            pinAdapter = new PinListAdapter(PublisherCard.CardSource.PIN_LIST_PREFERENCE, getNewsFeedBackend());

            // The header and footer are the list's empty rows: they show once the pins are loaded
            // and there are none.
            List<FeedItem2> extraItems = Arrays.asList(
                    new FeedItem2[]{new PinListHeaderItem(), new PinListLayoutProvider.FooterItem()});
            PagedAdapterHelper source = new PagedAdapterHelper(
                    pinAdapter,
                    pinAdapter,
                    null,
                    new PinListLayoutProvider(extraItems, new PinListLayoutProvider.ItemFactory(), null));

            DefaultLayoutProvider defaultLayout = new DefaultLayoutProvider();
            wrapperAdapter = new StartPageBaseAdapter(source, source.viewFactory, new BinderRegistry(defaultLayout, null, null));

            recyclerView.setAdapter(wrapperAdapter);

            recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        }

        ItemDragCallback.Listener callback = new ItemDragCallback.Listener() {

            @Override
            public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder == null) {
                    return;
                }

                // raise the selected item above the others
                View itemView = viewHolder.itemView;
                // The raised elevation and shade mark the row being dragged. onClearView must
                // undo both, or a recycled row keeps looking lifted.
                ViewCompat.setElevation(itemView, 30.0f);
                viewHolder.itemView.setBackgroundResource(DrawableIds.bottom_navigation_bar_shade);
            }

            @Override
            public final void onClearView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder == null) {
                    return;
                }
                View itemView = viewHolder.itemView;
                ViewCompat.setElevation(itemView, 0.0f);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public final boolean canDrag(RecyclerView.ViewHolder viewHolder) {
                // Only pin rows can start a drag; header, footer and other rows stay put.
                return viewHolder instanceof PinItemViewHolder;
            }

            @Override
            public final boolean isDragEnabled() {
                return true;
            }

            @Override
            public final boolean onItemMove(int dragFrom, int dragTo) {
                // An empty or missing adapter refuses the move, so nothing is swapped, posted or
                // reported.
                if (pinAdapter != null && pinAdapter.items.size() >= 1) {

                    //protect all items above pinned cards
                    if (dragTo < pinAdapter.getFirstPinnedPosition()) {
                        return false;
                    }

                    // A move onto its own position is refused, so no event or tracking fires for
                    // it.
                    if (dragFrom == dragTo) {
                        return false;
                    }

                    // Both positions must lie inside the list; with 5 items, a move from 4 to 5 is
                    // refused.
                    int size = ((ArrayList<?>) pinAdapter.getItems()).size();
                    if ( !(dragFrom >= 0 && dragFrom < size) || !(dragTo   >= 0 && dragTo   < size) ) {
                        return false;
                    }

                    ArrayList items = pinAdapter.items;
                    if (dragFrom < items.size() && dragTo >= 0 && dragTo < items.size() && dragFrom != dragTo) {
                        // The two entries trade places rather than shifting the rows between them:
                        // swapping 2 and 3 in [A,B,C,D] gives [A,B,D,C]. Both rows are then
                        // rebound.
                        Collections.swap(items, dragFrom, dragTo);
                        pinAdapter.updateItemAt(dragFrom);
                        pinAdapter.updateItemAt(dragTo);
                    }

                    if (wrapperAdapter != null) {
                        // Tells the wrapper that the row moved, so the dragged row follows the
                        // finger.
                        wrapperAdapter.notifyItemMoved(dragFrom, dragTo);
                    }

                    pinAdapter.getFirstPinnedPosition();

                    // Other parts of the app learn about the new pin order through this event.
                    EventDispatcher2.post(new PinOrderChangedEvent());

                    NewsUiElement uiElementSourcePublisherDrag = NewsUiElement.PIN_LIST_DRAG;
                    StringBuilder builder = new StringBuilder();
                    // Joins the ids of publisher items in their new order, with a comma only
                    // before the second and later ids: ids p1, p2 and p3 give "p1,p2,p3". Other
                    // item types are skipped.
                    for (FeedItem2 item : pinAdapter.items) {
                        if (item instanceof PublisherItem2) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(((PublisherItem2) item).publisherInfo.id);
                        }
                    }
                    String newPublishersSequence = builder.toString();
                    // The id sequence is reported under the pin-list drag element.
                    getNewsFeedBackend().feedTracker.sendDownloadResult(uiElementSourcePublisherDrag, newPublishersSequence, false);

                    return true;
                }

                return false;
            }
        };

        // The helper is always built but only attached for CUSTOMIZE, and it is kept so the
        // sort-type listener can attach it later.
        touchHelper = new ItemTouchHelper(new ItemDragCallback(callback));


        PublisherSortType sortType = PublisherSortType.loadSortType();
        if (PublisherSortType.CUSTOMIZE == sortType) {
            touchHelper.attachToRecyclerView(recyclerView);
        }

        dragListener = new DragModeListener();
        // Paired with the unregister in onDestroyView.
        EventDispatcher2.register(dragListener);
    }


    /**
     * Sort type ordinal 1 (CUSTOMIZE) attaches drag and every other type detaches it, so
     * reordering that enum changes this behaviour.
     */
    public final class DragModeListener {
        @Subscribe
        public void onPinModeChanged(@NonNull SortTypeChangedEvent event) {

            // Before onViewCreated has built the helper, sort type events are ignored.
            if (touchHelper == null) {
                return;
            }
            switch (event.sortType.ordinal()) {
                case 1:
                    touchHelper.attachToRecyclerView(recyclerView);
                    break;
                default:
                    // Attaching to null detaches the helper from the list, so long presses no
                    // longer start a drag.
                    touchHelper.attachToRecyclerView(null);
                    break;
            }
        }
    }
}
