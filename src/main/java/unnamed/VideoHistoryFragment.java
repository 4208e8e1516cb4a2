/*
 * Shows the watch history of clip posts as a list with date label rows, plus an edit mode for
 * selecting and deleting entries. HistoryController loads the stored history on a background task
 * and serves as both the paging callbacks and the data source. HistorySyncListener is registered
 * in onCreate and unregistered in onDestroy. It updates a matching row when a history event
 * arrives, or inserts the post at the top. In edit mode, item taps toggle flag 32 on rows, and the
 * delete button and select-all checkbox follow those flags.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.utilities.AsyncTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class VideoHistoryFragment extends ClipListDelegate {

    public final class HistorySyncListener {

        /**
         * Subscribed through EventDispatcher2; each event carries the updated post in its
         * component field.
         */
        @Subscribe
        public void onHistoryUpdated(@NonNull ComponentHolder event) {
            // Stops when there is no controller, no rows or no host context. The insert steps
            // below read row 0 and need the context for the label text.
            if (adapter == null || adapter.items.size() == 0 || getHostContext() == null) {
                return;
            }
            // try find videoPost
            for (int i = 0; i < adapter.items.size(); i++) {
                // Rows are matched by equals on their data. A match copies only the two watch
                // times into the existing post and redraws that row.
                if (event.component.equals(((ListItem2) adapter.getItem(i)).data)) {
                    // copy the updated video fields
                    ClipPost videoPost = (ClipPost) ((ListItem2) adapter.getItem(i)).data;
                    videoPost.video.historyTime = event.component.video.historyTime;
                    videoPost.video.watchVideoTime = event.component.video.watchVideoTime;
                    adapter.notifyItemChanged((ListItem2) adapter.getItem(i));
                    return;
                }
            }
            KeyedEntry<ClipPost> videoListItem = createItem(event.component);
            // A random UUID gives each new label row its own key.
            ListItem2 label =
                    new ListItem2<>(
                            AdFlags.LABEL,
                            UUID.randomUUID().toString(),
                            getHostContext()
                                    .getResources()
                                    .getString(
                                            StringIds.data_savings_bars_today));
            // insert to first of list
            if (((ListItem2) adapter.getItem(0)).type == AdFlags.EMPTY) {
                // When row 0 is the empty placeholder, it is replaced by a label at 0 and the post
                // at 1.
                adapter.removeAt(0);
                adapter.insertItem(0, label);
                adapter.insertItem(1, videoListItem);
            } else {
                // If the first row is not the placeholder but there are fewer than two rows, the
                // post is not inserted.
                if (adapter.items.size() < 2) {
                    return;
                }
                // Row 1 is read as the newest existing post. When daysBetween now and its
                // historyTime is 0, the new post goes under the existing top label; otherwise a
                // new label and the post are placed above the old rows.
                ClipPost videoPost = (ClipPost) ((ListItem2) adapter.getItem(1)).data;
                long passedDay = CommonUtils.daysBetween(new Date(System.currentTimeMillis()), new Date(videoPost.video.historyTime));
                if (passedDay == 0) {
                    adapter.insertItem(1, videoListItem);
                } else {
                    adapter.insertItem(0, label);
                    adapter.insertItem(1, videoListItem);
                }
            }
        }
    }

    /**
     * Loads the history list; loadMore does nothing, so the list never pages.
     */
    public final class HistoryController extends AbstractPostActions {

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            exitEditMode();
            HistoryCallback resultCallback = new HistoryCallback(this, callback);
            // Without a host context nothing is loaded and the callback is not called.
            if (getHostContext() == null) {
                return;
            }
            ClipHistory history = ClipHistory.getInstance();
            Context context = getHostContext();
            Lazy database = history.diskCache;
            // The task starts only when the lazily opened disk cache exists. The id list is copied
            // into an array, so the task gets the ids as they are at this moment.
            if (database.get() != null) {
                AsyncTaskExecutor.execute(new ClipHistory.LoadHistoryTask(context, (DiskLruCache) database.get(),
                        Arrays.asList((String[]) ((List) history.idList.get()).toArray(new String[0])),
                        resultCallback), new Void[0]);
            }
        }

        @Override
        public final void loadMore(
                @NonNull ListItem2<LoadMoreInfo> item,
                @Nullable ItemDataSource.ListResultListener listener) {
        }
    }

    /**
     * Created on first use by createPagingCallbacks and null until then, which the history
     * listener checks.
     */
    @Nullable public HistoryController adapter;
    public CheckBox selectAllCheckBox;
    public ViewGroup selectAllLayout;
    public StylingImageView editButton;
    public StylingButton deleteButton;
    @Nullable public HistorySyncListener historyObserver;

    public VideoHistoryFragment(String pageId) {
        super(pageId);
    }

    @Override
    @NonNull
    public final String getSource() {
        return "post_list_history";
    }

    @Override
    public final int getLayoutRes() {
        return LayoutIds.fragment_video_history;
    }

    @Override
    @Nullable
    public final String getPageName() {
        return "clip_page_history";
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editButton = view.findViewById(ViewIds.edit);
        selectAllLayout = view.findViewById(ViewIds.select_all_layout);
        selectAllCheckBox = view.findViewById(ViewIds.select_all);
        StylingTextView selectAllLabel = view.findViewById(ViewIds.select_all_label);
        View arrowView = view.findViewById(ViewIds.actionbar_arrow_container);
        deleteButton = view.findViewById(ViewIds.delete);

        editButton.setOnClickListener(new EditButtonClickAction(this, 2));

        // One listener serves both the checkbox and its label, so a tap on either acts the same.
        ClickActionListener3 selectAllCallback =
                new ClickActionListener3(this, 2);
        selectAllCheckBox.setOnClickListener(selectAllCallback);
        selectAllLabel.setOnClickListener(selectAllCallback);

        arrowView.setOnClickListener(
                new ConfirmAction(this, 2));
        deleteButton.setOnClickListener(
                new ClickDispatcher6(this, 4));
        // Hides the edit button right away when the history is empty.
        updateEditVisibility();
    }

    /**
     * Enables and highlights the delete button as soon as one history row carries flag 32, and
     * greys and disables it otherwise. Label rows are ignored.
     */
    public final void updateDeleteButton() {
        boolean itemSelected = false;
        Iterator<ListItem2> iterator = createPagingCallbacks().items.iterator();
        while (iterator.hasNext()) {
            ListItem2 item = iterator.next();
            if (item.type == AdFlags.CLIP_HISTORY && item.hasFlag(32)) {
                itemSelected = true;
                break;
            }
        }
        deleteButton.setBackgroundResource(
                itemSelected
                        ? DrawableResources.video_history_delete_all_corner_bg
                        : DrawableResources.video_history_delete_button_un_select_corner_bg);
        deleteButton.setClickable(itemSelected);
    }

    /**
     * Label and other rows are skipped; with no history rows the result is true.
     */
    public final boolean areAllSelected() {
        Iterator<ListItem2> iterator = createPagingCallbacks().items.iterator();
        while (iterator.hasNext()) {
            ListItem2 item = iterator.next();
            if (item.type == AdFlags.CLIP_HISTORY) {
                if (!item.hasFlag(32)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    @NonNull
    public final AbstractPostActions createPagingCallbacks() {
        if (adapter == null) {
            adapter = new HistoryController();
        }
        return adapter;
    }

    @Override
    @NonNull
    public final ItemDataSource createDataSource() {
        return createPagingCallbacks();
    }

    @Override
    @NonNull
    public final KeyedEntry<ClipPost> createItem(@NonNull ClipPost videoPost) {
        // The post id is the row key.
        return new KeyedEntry<>(AdFlags.CLIP_HISTORY, videoPost.id, videoPost);
    }

    @Override
    public final void registerViewTypes(
            @NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerViewTypes(adapter);
        adapter.registerViewFactory(
                AdFlags.CLIP_HISTORY, ClipHistoryItemView.factory);
        adapter.registerViewFactory(AdFlags.LABEL, LabelItemView.factory);
    }

    @Override
    public final void onItemAction(
            @NonNull ActionTarget<ListItem2<?>> position,
            @NonNull View itemView,
            @NonNull ListItem2<?> item,
            @NonNull String payload) {
        // Edit mode is shown by the edit button's selected state. In edit mode a tap toggles flag
        // 32 on the row, then syncs the row, the delete button and the select-all checkbox.
        if (editButton.isSelected()) {
            if (item.hasFlag(32)) {
                item.clearFlag(32);
            } else {
                item.setFlag(32);
            }
            createPagingCallbacks().notifyItemChanged(item);
            updateDeleteButton();
            selectAllCheckBox.setChecked(areAllSelected());
        } else {
            if (item instanceof KeyedEntry
                    && item.data instanceof ClipPost) {
                KeyedEntry<ClipPost> videoListItem =
                        (KeyedEntry<ClipPost>) item;
                // Live posts open the live cinema page only when that feed flag is on. The early
                // return keeps super from running twice.
                if (videoListItem.data.video.isLive()) {
                    FeedConfig.FeedConfigFlag flag = FeedConfig.FeedConfigFlag.ENABLE_LIVE_CINEMA_PAGE;
                    if (flag.isEnabled(FeedConfig.PREFS)) {
                        FragmentNavigator.show(
                                BaseFragment.FragmentTransaction.create(
                                        new LiveCinemaFragment(videoListItem), false));
                        super.onItemAction(position, itemView, item, payload);
                        return;
                    }
                }
                // Other posts open the detail page. Rows that aren't ClipPost entries only reach
                // the super call.
                FragmentNavigator.show(
                        BaseFragment.FragmentTransaction.create(
                                new ClipDetailFragment(
                                        videoListItem,
                                        true,
                                        new ToggleCallback(
                                                this,
                                                videoListItem,
                                                0),
                                        null),
                                false));
            }
        }
        super.onItemAction(position, itemView, item, payload);
    }

    public final boolean handleBack(boolean reset) {
        // In edit mode, back clicks the edit button so its own handler runs; otherwise the page
        // closes. The result is always true, so back never falls through.
        if (editButton.isSelected()) {
            editButton.performClick();
        } else {
            dismiss();
        }
        return true;
    }

    /** The system back goes the same way as the page's own back arrow. */
    @Override
    public final void onDismissRequest(boolean fromOSNavigation) {
        handleBack(fromOSNavigation);
    }

    public final void exitEditMode() {
        updateEditVisibility();
        // Skips every view change and the refresh when the edit button isn't bound yet.
        if (editButton != null) {
            editButton.setSelected(false);
            editButton.setImageResource(
                    DrawableResources.ic_actionbar_edit);
            selectAllLayout.setVisibility(View.GONE);
            createPagingCallbacks().refresh();
        }
    }

    public final void clearSelection() {
        // Clears flags 32 and 64 on every row. The delete button is reset inside the loop, so an
        // empty list leaves it as it was.
        for (ListItem2 item : (ArrayList<ListItem2>) createPagingCallbacks().items) {
            item.clearFlag(32);
            item.clearFlag(64);
            deleteButton.setBackgroundResource(
                    DrawableResources
                            .video_history_delete_button_un_select_corner_bg);
            deleteButton.setClickable(false);
        }
        createPagingCallbacks().refresh();
    }

    public final void updateEditVisibility() {
        if (editButton != null) {
            // Visible only while ClipHistory holds at least one entry.
            boolean showEditButton = ClipHistory.getInstance().size() > 0;
            editButton.setVisibility(showEditButton ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with onDestroy, which unregisters this same instance and clears the field.
        if (historyObserver == null) {
            historyObserver = new HistorySyncListener();
        }
        EventDispatcher2.register(historyObserver);
    }

    @Override
    public final void onDestroy() {
        if (historyObserver != null) {
            EventDispatcher2.unregister(historyObserver);
            historyObserver = null;
        }
        super.onDestroy();
    }
}
