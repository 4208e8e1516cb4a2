/*
 * Lists video downloads, both active and finished, lets the user play finished ones, pause or
 * resume others, and in edit mode select rows for deletion. Loading runs through
 * adapter2.loadData, which builds one CLIP row per download; a listener registered with the
 * download manager in onCreate refreshes or removes single rows as downloads change, and onDestroy
 * removes it. Selection is flag 32 on each row, and the edit button's selected state is the
 * edit-mode switch read by resetSelectionMode, onDismissRequest, onItemAction and updateSpaceInfo.
 * The storage line shows used and total external space only while at least one download is listed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class VideoDownloadFragment extends FeedItemHolder {
    public ViewGroup selectAllLayout;

    public CheckBox selectAllCheckBox;
    public StylingButton deleteButton;
    public StylingImageView editButton;
    public StylingTextView storageText;

    /**
     * The list's data source; loadMore is empty, so every row comes from a single loadData call.
     */
    @NonNull
    public final ItemDataSource adapter2 = new ItemDataSource() {
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> loadItems, @Nullable ListResultListener callback) {
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            VideoDownloadFragment receiver = VideoDownloadFragment.this;
            VideoDownloadManager manager = receiver.downloadManager;
            // Active downloads come first, then finished ones, and rows keep that order.
            List<DownloadRequest> downloads = new ArrayList<>();
            downloads.addAll(manager.downloads);
            downloads.addAll(manager.finishedDownloads);
            List<ListItem2<?>> items = new ArrayList<>();

            for (DownloadRequest download : downloads) {
                // The video id becomes the row id that refreshItem later searches for.
                ListItem2<DownloadRequest> item =
                        new ListItem2<DownloadRequest>(AdFlags.CLIP, download.video.id, download);
                items.add(item);
            }

            // Loading leaves edit mode and clears selection before items are delivered;
            // resetSelectionMode touches editButton and selectAllCheckBox, so it needs the views
            // bound in onViewCreated.
            receiver.resetSelectionMode();
            if (callback != null) callback.onItemsLoaded(items);
        }
    };

    /**
     * Finds the row whose id equals the download's video id by linear scan; with no match it
     * returns without touching the list or the storage line.
     */
    public static void refreshItem(VideoDownloadFragment receiver, DownloadRequest download) {
        if (receiver.isAdded()) {
            ItemList adapter = receiver.adapter2;
            String id = download.video.id;
            int index = Math.max(0, 0);
            for (; index < adapter.items.size(); index++) {
                ListItem2<?> item = (ListItem2<?>) adapter.items.get(index);
                if (item.id.equals(id)) {
                    break;
                }
            }
            // Running past the end means no match.
            if (index >= adapter.items.size()) {
                index = -1;
            }
            if (index < 0) {
                return;
            }
            // A state of -2 means the download is gone from the list.
            if (download.status != -2) {
                adapter.notifyItemChanged(index, false);
            } else {
                adapter.removeAt(index);
            }
            // Refreshing here hides the storage line once the last CLIP row is gone.
            receiver.updateSpaceInfo();
        }
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.fragment_video_download;
    }

    @NonNull
    @Override
    public final ItemDataSource getItemList() {
        return adapter2;
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
        adapter.registerViewFactory(AdFlags.CLIP, DownloadItemViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.EMPTY, StaggeredHeaderHolder.OFFSET_LOOKUP);
    }

    /**
     * Set in onCreate from VideoDownloadManager.getInstance(); null before that, which onDestroy
     * and onItemAction check.
     */
    @Nullable
    public VideoDownloadManager downloadManager;

    @Nullable
    public VideoDownloadManager.DownloadStateListener selectionListener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once and kept until onDestroy clears it; onCreate registers it with the
        // manager each time it runs.
        if (selectionListener == null) {
            selectionListener = new VideoDownloadManager.DownloadStateListener() {
                @Override
                public final void onDownloadAdded(DownloadRequest download) {
                    if (download == null) return;
                    refreshItem(VideoDownloadFragment.this, download);
                    if (isAdded()) {
                        int visibility = View.GONE;
                        // The edit button is visible only if some download item (a CLIP row) is
                        // listed.
                        Iterator iterator = adapter2.iterator();
                        while (iterator.hasNext()) {
                            AdFlags type = ((ListItem2) iterator.next()).type;
                            if (type == AdFlags.CLIP) {
                                visibility = View.VISIBLE;
                                break;
                            }
                        }
                        editButton.setVisibility(visibility);
                    }
                }

                @Override
                public final void onDownloadUpdated(DownloadRequest download) {
                    refreshItem(VideoDownloadFragment.this, download);
                }
            };
        }
        downloadManager = VideoDownloadManager.getInstance();
        downloadManager.listeners.add(selectionListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the listener makes the next onCreate build a fresh one.
        if (selectionListener != null && downloadManager != null) {
            downloadManager.listeners.remove(selectionListener);
            selectionListener = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        editButton = view.findViewById(ViewIds.edit);
        editButton.setSelected(false);
        selectAllLayout = view.findViewById(ViewIds.select_all_layout);
        selectAllCheckBox = view.findViewById(ViewIds.select_all);
        StylingTextView selectAllLabel = view.findViewById(ViewIds.select_all_label);
        View arrow = view.findViewById(ViewIds.actionbar_arrow_container);
        deleteButton = view.findViewById(ViewIds.delete);

        editButton.setOnClickListener(new ClickHandler10(this, 1));

        // The checkbox and its label share one handler, so a tap on either runs the same action.
        ClickActionHandler action = new ClickActionHandler(this, 0);
        selectAllCheckBox.setOnClickListener(action);
        selectAllLabel.setOnClickListener(action);

        arrow.setOnClickListener(new ClickHandler12(this, 0));
        deleteButton.setOnClickListener(new SwitchClickListener(this, 1));
        storageText = view.findViewById(ViewIds.space);

        super.onViewCreated(view, savedInstanceState);

        updateSpaceInfo();
    }

    /**
     * Every row, of any type, must carry flag 32; an empty list yields true.
     */
    public final boolean isAllSelected() {
        for (ListItem2<?> file : adapter2) {
            if (!file.hasFlag(32)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves edit mode: the button is unselected and gets the edit glyph, flags 64 and 32 are
     * cleared without a redraw, the select-all row is hidden and the checkbox mirrors
     * isAllSelected.
     */
    public final void resetSelectionMode() {
        editButton.setSelected(false);
        editButton.setImageResource(ResourceIds3.glyph_post_download_edit);
        clearSelectionFlags(false);
        applySelection(false);
        selectAllCheckBox.setChecked(isAllSelected());
        selectAllLayout.setVisibility(View.GONE);
        updateSpaceInfo();
    }

    /**
     * Clears flag 32 on every row and redraws the list only when refresh is true.
     */
    public final void applySelection(boolean refresh) {
        for (ListItem2<?> file : adapter2)
            file.clearFlag(32);
        if (refresh) adapter2.refresh();
    }

    /**
     * Clears flags 64 and 32 on every row, redrawing only when refresh is true.
     */
    public final void clearSelectionFlags(boolean refresh) {
        for (ListItem2<?> file : adapter2) {
            file.clearFlag(64);
            file.clearFlag(32);
        }
        if (refresh) adapter2.refresh();
    }

    /**
     * Does nothing when detached, before storageText is bound, or in edit mode, so the line keeps
     * whatever state it had.
     */
    public final void updateSpaceInfo() {
        if (isAdded()) {
            if (storageText != null) {
                if (!editButton.isSelected()) {
                    boolean hasDownloads = false;
                    Iterator iterator = adapter2.iterator();
                    while (iterator.hasNext()) {
                        AdFlags type = ((ListItem2) iterator.next()).type;
                        if (type == AdFlags.CLIP) {
                            hasDownloads = true;
                            break;
                        }
                    }
                    if (!hasDownloads) {
                        storageText.setVisibility(View.GONE);
                        return;
                    }

                    // Free bytes come from StorageUtils; total bytes come from the external
                    // storage directory only when its state is "mounted", otherwise total is -1.
                    long freeSpace = StorageUtils.getAvailableStorageBytes();
                    String sdCardState = Environment.getExternalStorageState();
                    File sdCard = Environment.getExternalStorageDirectory();
                    long memorySize = !sdCardState.equals("mounted") ? -1 : sdCard.getTotalSpace();

                    // A non-positive size hides the line; with 64 GB total and 20 GB free, the
                    // text shows 44 GB used of 64 GB.
                    if (freeSpace <= 0 || memorySize <= 0) {
                        storageText.setVisibility(View.GONE);
                        return;
                    }
                    storageText.setVisibility(View.VISIBLE);
                    Context context = getContext();
                    String usedSize = Formatter.formatShortFileSize(context, memorySize - freeSpace);
                    String totalSize = Formatter.formatShortFileSize(getContext(), memorySize);
                    // The text is only set while getContext() is non-null.
                    if (getContext() != null)
                        storageText.setText(getContext().getString(StringIds.space_using, usedSize, totalSize));
                }
            }
        }
    }

    @Override
    public final void onDismissRequest(boolean fromOSNavigation) {
        // Back while editing leaves edit mode through the edit button's own click handler, and the
        // page stays; otherwise the page is dismissed as usual.
        if (editButton.isSelected()) {
            editButton.performClick();
        } else {
            super.onDismissRequest(fromOSNavigation);
        }
    }

    /**
     * Handles only CLIP rows, while attached and with a manager; id picks the action, "holder",
     * "pause" or "resume", and any other id is ignored.
     */
    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> ref, @NonNull View itemView, @NonNull ListItem2<?> item, @NonNull String id) {
        super.onItemAction(ref, itemView, item, id);

        if (item.type != AdFlags.CLIP) return;
        DownloadRequest file = (DownloadRequest) item.data;

        if (!isAdded()) return;

        if (downloadManager != null) {
            VideoDownloadManager downloadManager = this.downloadManager;
            switch (id) {
                case "holder":
                    // State 6: finished download that can be played.
                    if (file.status == 6 && !editButton.isSelected()) {

                        VideoDownloadManager manager = this.downloadManager;
                        Handler mainHandler = ThreadUtils.mainHandler;
                        // When validateFiles returns false the manager is notified of a change and
                        // nothing opens; when true, a DownloadFullscreenFragment receives the
                        // download as playbackState.
                        boolean exists = VideoDownloadManager.validateFiles(file);
                        if (!exists) {
                            manager.notifyChanged(file);
                        }
                        if (exists) {
                            DownloadFullscreenFragment fullscreen = new DownloadFullscreenFragment();
                            fullscreen.playbackState = file;
                            openFragment(BaseFragment.FragmentTransaction.create(
                                    fullscreen,
                                    false));
                        }
                    }

                    // In edit mode a tap toggles flag 32 and writes the row back at its index to
                    // redraw it, then syncs the select-all checkbox and selects the delete button
                    // only while at least one row is selected.
                    if (editButton.isSelected()) {

                        ItemList list = adapter2;
                        if (item.type == AdFlags.CLIP) {
                            if (item.hasFlag(32)) {
                                item.clearFlag(32);
                            } else {
                                item.setFlag(32);
                            }
                            list.setItem(list.items.indexOf(item), item);
                        }

                        selectAllCheckBox.setChecked(isAllSelected());

                        boolean anySelected = false;
                        for (ListItem2<?> entry : adapter2) {
                            if (entry.hasFlag(32)) {
                                anySelected = true;
                                break;
                            }
                        }
                        deleteButton.setSelected(anySelected);
                    }

                    break;
                case "pause":
                    VideoDownloadManager manager = downloadManager;
                    // Pause closes the download's streams, sets status 2 and notifies the manager.
                    VideoDownloadManager.closeStreams(file);
                    file.status = 2;
                    manager.notifyChanged(file);
                    break;
                case "resume":
                    VideoDownloadManager manager1 = downloadManager;
                    Handler mainHandler1 = ThreadUtils.mainHandler;
                    // Resume passes a new ItemCallback wrapping the manager and the download to
                    // scheduleRequest.
                    VideoDownloadManager.scheduleRequest(new ItemCallback(manager1, file), true);
                    break;
            }
        }
    }

    @Override
    public final void reloadFeed(@Nullable ItemDataSource.ListResultListener callback) {
        // Wraps the caller's listener so the edit button's visibility is recomputed after each
        // reload.
        LoadCallbackAdapter listener = new LoadCallbackAdapter(callback);
        super.reloadFeed(listener);
    }

    /**
     * Forwards errors and items to the wrapped listener when one exists; a null listener is
     * allowed.
     */
    private class LoadCallbackAdapter implements ItemDataSource.ListResultListener {
        private final @Nullable ItemDataSource.ListResultListener next;

        LoadCallbackAdapter(@Nullable ItemDataSource.ListResultListener next) {
            this.next = next;
        }

        @Override
        public final void onError(int code, @Nullable String message) {
            if (next != null) {
                next.onError(code, message);
            }
        }

        @Override
        public final void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
            if (next != null) {
                next.onItemsLoaded(items);
            }

            // Visibility is decided after forwarding, from adapter2's rows rather than the items
            // passed in.
            if (isAdded()) {
                int visibility = View.GONE;
                Iterator iterator = adapter2.iterator();
                while (iterator.hasNext()) {
                    AdFlags type = ((ListItem2) iterator.next()).type;
                    if (type == AdFlags.CLIP) {
                        visibility = View.VISIBLE;
                        break;
                    }
                }
                editButton.setVisibility(visibility);
            }
        }

    }
}
