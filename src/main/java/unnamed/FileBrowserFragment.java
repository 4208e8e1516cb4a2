/*
 * Lets the user browse folders and pick one file, shown as a list, a grid or full-size pages, and
 * reports the choice to a FileBrowserListener. The static entry points first check or request the
 * storage or media read permission that fits the requested mime types. They then open a new
 * fragment that holds the filter and the listener. FileAdapter starts an asynchronous listing for
 * each folder and supplies the rows, while FileViewHolder binds them and loads thumbnails sized
 * for the current view mode. The view mode is kept per folder path and resolved again whenever the
 * open folder changes, which rebuilds the layout manager. A chosen image larger than 320 pixels on
 * its long edge first gets a size dialog; smaller ones are handed on directly or re-encoded into a
 * cache folder before the selection is saved and the fragment finishes.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.ActionBarConfig;
import com.opera.android.ActionBarLayout;
import com.opera.android.ActionBarMenu;
import com.opera.android.App;
import com.opera.android.FragmentLayout;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.DropDownCheckbox;
import com.opera.android.custom_views.ExtraLayoutSpaceGridLayoutManager;
import com.opera.android.custom_views.ExtraLayoutSpaceLinearLayoutManager;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.io.RawOperaFile;
import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.CancellableTask;
import com.opera.android.utilities.JpegUtils;
import com.opera.android.utilities.JpegWriteTask;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FileBrowserFragment extends ListAdapterBase implements FadingRecyclerView.Listener {

    /**
     * The switches in the holder, the adapter and updateLayoutManager index on these three modes;
     * any other value, including the initial -1 of viewMode, falls to their default branches.
     */
    private static final int VIEW_MODE_LIST = 0;
    private static final int VIEW_MODE_GRID = 1;
    private static final int VIEW_MODE_FULL = 2;
    @IntDef(flag = true, value = {
            VIEW_MODE_LIST,
            VIEW_MODE_GRID,
            VIEW_MODE_FULL
    })
    @interface ViewMode {
    }

    /**
     * Holds one row's views; date and size exist only in some entry layouts, so bindItem checks
     * date for null before filling both.
     */
    public final class FileViewHolder extends ItemListAdapter<FileItem, FileItem.Entry>.Holder {
        public final TextView name;
        public final TextView date;
        public final TextView size;
        public final StylingImageView icon;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.text);
            date = itemView.findViewById(ViewIds.text_date);
            size = itemView.findViewById(ViewIds.text_size);
            icon = (StylingImageView) itemView.findViewById(ViewIds.icon);

        }

        @Override
        public final void bindItem(int position, boolean enabled, String value, Drawable defaultIcon) {
            // Fills the row from repository.items at position, then picks the thumbnail size for
            // the view mode and, for plain-file image, video or .apk entries, starts a thumbnail
            // load into the same icon view that was first given the default drawable.
            FileItem item = repository.items.get(position);
            Context context = itemView.getContext();
            itemView.setEnabled(enabled);
            icon.setImageDrawable(defaultIcon);
            name.setText(value);
            if (date != null) {
                long time = item.source.getLastModified();
                date.setText(DateFormat.getDateInstance().format(new Date(time)));
                long sizeLong = item.source.getSize();
                size.setText(Formatter.formatShortFileSize(context, sizeLong));
            }
            int iconWidth, iconHeight, filterMode;
            // Inner size of the list with padding removed, so grid cells and full pages fill
            // exactly the area items can occupy.
            int totalWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            int totalHeight = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            switch (viewMode) {
                case VIEW_MODE_LIST:
                    iconWidth = iconHeight = context.getResources().getDimensionPixelSize(DimenIds.file_browser_icon_size);
                    filterMode = 5;
                    break;
                case VIEW_MODE_GRID:
                    // Same column rule as updateLayoutManager, so cell size matches the grid's
                    // span count: a 1920x1080 list gives 1.78 and three columns, and an inner
                    // width of 1800 gives square 600-pixel cells; a 1080x1920 list gives 0.56 and
                    // two columns.
                    float scale = (float) recyclerView.getWidth() / recyclerView.getHeight();
                    iconHeight = iconWidth = totalWidth / (scale > 1.33f ? 3 : 2); /* Three columns when wider than 4:3 */
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(iconWidth, iconWidth));
                    filterMode = 6;
                    break;
                case VIEW_MODE_FULL:
                default:
                    // Each page takes the whole inner area, so the horizontal full-mode layout
                    // shows one file at a time.
                    iconWidth = totalWidth;
                    iconHeight = totalHeight;
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(iconWidth, iconHeight));
                    filterMode = 0;
                    break;
            }
            // Only entries backed by a java.io.File have a path here; document-backed entries
            // never start a thumbnail load and keep the default icon.
            String path = item.source instanceof RawOperaFile ? ((RawOperaFile) item.source).file.getAbsolutePath() : null;
            if (path != null && (FileUtils.getMimeType(path).startsWith("image/") || path.toLowerCase(Locale.US).endsWith(".apk")
                    || FileUtils.getMimeType(path).startsWith("video/"))) {
                ImageUtils.loadThumbnail(icon, path, iconWidth, iconHeight, filterMode, null);
            }
        }

        @Override
        public final void unbindItem() {
            // Cancels any thumbnail load tied to this icon when the row is unbound.
            ImageUtils.cancelThumbnail(icon);
        }
    }

    public final class FileAdapter extends ItemListAdapter<FileItem, FileItem.Entry>.Adapter {

        public FileAdapter(FileItem.Entry parentItem, Comparator<FileItem> comparator) {
            super(parentItem, comparator);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type from getItemViewType is itself a layout resource id, so it is inflated
            // directly.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public final int getItemViewType(int position) {
            // Chooses among four layouts by view mode and by whether the row is a folder; grid and
            // full modes share the grid layouts and differ only in the size bindItem gives each
            // item.
            FileItem item = items.get(position);
            switch (viewMode) {
                case VIEW_MODE_LIST:
                    return item.getType() == ItemListAdapter.Item.Type.FOLDER
                            ? LayoutIds.file_browser_list_entry_folder
                            : LayoutIds.file_browser_list_entry;
                case VIEW_MODE_GRID:
                case VIEW_MODE_FULL:
                default:
                    return item.getType() == ItemListAdapter.Item.Type.FOLDER
                            ? LayoutIds.file_browser_grid_entry_folder
                            : LayoutIds.file_browser_grid_entry;
            }
        }

        @Override
        public final void loadItems(ItemListAdapter.Row row) {
            // Replaces the rows for the given folder: it resolves the view mode on first use,
            // cancels the folder's previous listing and starts a new one whose results go to
            // RowLoadCallback.
            FileItem.Entry item = (FileItem.Entry) row;
            // -1 means no mode has been resolved yet, so it is read from the stored per-folder
            // modes for currentItem.
            if (viewMode == -1)
                updateViewMode(currentItem);
            FileItem.Entry parent = null;
            items = null;
            String[] mimeTypes = filter.mimeTypes;
            // The mime filter from the picker is handed to the listing task together with the
            // callback.
            RowLoadCallback callback = new RowLoadCallback(this, item);
            // Cancel a listing that is still running for this folder
            CancellableTask previousTask = item.loadTask;
            if (previousTask != null) {
                previousTask.cancel(true);
            }
            item.loadTask = new FileListTask(item, mimeTypes, callback);
            AsyncTaskExecutor.execute(item.loadTask, new Void[0]);
            // Unless the listing has already filled items, the list starts with just a row for the
            // parent folder; non-root folders get one and the root gets none.
            if (items == null) {
                items = new ArrayList<>();
                if (!item.isRoot()) {
                    OperaFile parentSource = item.source.getParentFile();
                    // The parent row wraps the parent folder with a null label and is also
                    // remembered in parentRow.
                    parent = new FileItem.Entry(parentSource, true);
                    parent.label = null;
                }
                parentRow = parent;
                if (parent != null) {
                    items.add(parent);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Runs checkPermissions with an empty mime list, the same path pickFiles takes when no type is
     * requested.
     */
    public static void requestPermissionOrRun(@NonNull Runnable runOnGranted, @Nullable Runnable runOnRejected) {
        checkPermissions(new String[0], runOnGranted, runOnRejected);
    }

    /**
     * Runs runOnGranted at once when the needed permission is already held; otherwise it asks
     * through PermissionManager, and BranchingCallback runs runOnGranted or runOnRejected on the
     * answer. On Android 13 and later the mime list decides which media permission is needed,
     * tested in the order image, video, audio, so a list matching several asks only for the first.
     * Below 13, one READ_EXTERNAL_STORAGE check covers every type.
     */
    public static void checkPermissions(@NonNull String[] requiredPermissions, @NonNull Runnable runOnGranted,
                                        @Nullable Runnable runOnRejected) {
        BranchingCallback onRequestHandled = new BranchingCallback(runOnGranted, runOnRejected);
        PermissionManager permissionUtils = App.featureFlags();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (MimeTypeUtils.matches("image/*", requiredPermissions)) {
                String permission = Manifest.permission.READ_MEDIA_IMAGES;
                if (PermissionManager.isGranted(permission)) {
                    runOnGranted.run();
                } else {
                    permissionUtils.requestPermission(permission, onRequestHandled,
                            StringIds.missing_media_images_video_permission);
                }
            } else if (MimeTypeUtils.matches("video/*", requiredPermissions)) {
                String permission = Manifest.permission.READ_MEDIA_VIDEO;
                if (PermissionManager.isGranted(permission)) {
                    runOnGranted.run();
                } else {
                    permissionUtils.requestPermission(permission, onRequestHandled,
                            StringIds.missing_media_images_video_permission);
                }
            } else if (MimeTypeUtils.matches("audio/*", requiredPermissions)) {
                String permission = Manifest.permission.READ_MEDIA_AUDIO;
                if (PermissionManager.isGranted(permission)) {
                    runOnGranted.run();
                } else {
                    permissionUtils.requestPermission(permission, onRequestHandled,
                            StringIds.missing_media_audio_permission);
                }
            } else {
                // No single media type matched, so images are checked or requested first.
                // ImagePermissionRunnable, built with runOnGranted and the branching callback,
                // continues once images are granted, while a refusal of images runs runOnRejected.
                ImagePermissionRunnable onImagesGranted =
                        new ImagePermissionRunnable(permissionUtils, runOnGranted, onRequestHandled);
                String permission = Manifest.permission.READ_MEDIA_IMAGES;
                if (PermissionManager.isGranted(permission)) {
                    onImagesGranted.run();
                } else {
                    permissionUtils.requestPermission(permission, new BranchingCallback(onImagesGranted, runOnRejected),
                            StringIds.missing_media_images_video_permission);
                }
            }
        } else {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (PermissionManager.isGranted(permission)) {
                runOnGranted.run();
            } else {
                permissionUtils.requestPermission(permission, onRequestHandled,
                        StringIds.missing_storage_permission);
            }
        }
    }

    /**
     * Opens the file browser to pick one file of the given mime types (every file when empty), once
     * reading them is allowed; the listener hears the choice. A refused permission runs onRejected.
     */
    public static void pickFiles(@NonNull String[] mimeTypes, @NonNull FileBrowserListener listener,
                                 @Nullable Runnable onRejected) {
        checkPermissions(mimeTypes, () -> show(mimeTypes, listener, false), onRejected);
    }

    /** Picks an image; turned JPEGs are re-encoded upright before they are handed on. */
    public static void pickImage(@NonNull FileBrowserListener listener, @Nullable Runnable onRejected) {
        String[] mimeTypes = {"image/*"};
        checkPermissions(mimeTypes, () -> show(mimeTypes, listener, true), onRejected);
    }

    /**
     * Each pick gets a fresh fragment; its filter and listener are set before FragmentNavigator
     * shows it, since loadItems reads filter and choices are reported to selection.
     */
    private static void show(@NonNull String[] mimeTypes, @NonNull FileBrowserListener listener, boolean cacheImages) {
        FileBrowserFragment fragment = new FileBrowserFragment(cacheImages);
        fragment.filter = new ItemListAdapter.Filter(mimeTypes);
        fragment.selection = listener;
        FragmentNavigator.show(fragment);
    }

    /** Rebinds the rows, whose layouts depend on the view mode. */
    public final void applyViewMode() {
        reloadItems();
    }

    /** Remembers the view mode for the open folder. */
    public final void storeViewMode() {
        // Nothing is stored before a folder is open; the mode is keyed by the folder's absolute
        // path.
        if (currentItem != null) {
            sortPrefs.save(viewMode, currentItem.source.getAbsolutePath());
        }
    }

    public final LayoutMenuListener menuListener = new LayoutMenuListener();
    public final SortPreferences sortPrefs = new SortPreferences();

    /**
     * True only for pickImage; lets small images with a nonzero orientation go through
     * processJpegAndShow.
     */
    public final boolean cacheImages;
    /**
     * Stays -1 until loadItems or onSelectionChanged resolves a mode through updateViewMode, or a
     * layout-mode choice sets one.
     */
    public int viewMode = -1;

    /**
     * Rebuilds the list for the current view mode: layout manager, padding, scrollbar direction,
     * snapping and the toolbar icon that shows the mode. It reads the list's width and height, so
     * onCreateView runs it through refresh only after layout.
     */
    public final void updateLayoutManager() {
        // Extra off-screen layout space is half a width for the horizontal full mode and a quarter
        // height for the vertical modes, e.g. 540 and 480 pixels for a 1080x1920 list.
        int extraWidth = recyclerView.getWidth() / 2;
        int extraHeight = recyclerView.getHeight() / 4;
        int pad, padBottom;
        LinearLayoutManager layoutManager;
        @DrawableRes int modeIcon;
        switch (viewMode) {
            case VIEW_MODE_LIST:
                layoutManager = new ExtraLayoutSpaceLinearLayoutManager(RecyclerView.VERTICAL, extraHeight);
                pad = getResources().getDimensionPixelSize(DimenIds.file_browser_list_horizontal_pad);
                padBottom = 0;
                modeIcon = DrawableIds.glyph_file_view_list;
                break;
            case VIEW_MODE_GRID:
                float scale = (float) recyclerView.getWidth() / recyclerView.getHeight();
                // Must stay in step with the rule in bindItem, which sizes each cell as a
                // 1/columnCount share of the inner width.
                int columnCount = scale > 1.33f ? 3 : 2; /* Three columns when wider than 4:3 */
                layoutManager = new ExtraLayoutSpaceGridLayoutManager(recyclerView, columnCount, extraHeight);
                pad = padBottom = getResources().getDimensionPixelSize(DimenIds.file_browser_grid_side_pad);
                modeIcon = DrawableIds.glyph_file_view_grid;
                break;
            case VIEW_MODE_FULL:
            default:
                layoutManager = new ExtraLayoutSpaceLinearLayoutManager(RecyclerView.HORIZONTAL, extraWidth);
                pad = padBottom = getResources().getDimensionPixelSize(DimenIds.file_browser_grid_side_pad);
                modeIcon = DrawableIds.glyph_file_view_full;
                break;
        }
        recyclerView.setLayoutManager(layoutManager);
        // Grid and full modes pad all four sides; list mode pads only left and right.
        recyclerView.setPadding(pad, padBottom, pad, padBottom);
        recyclerView.setVerticalScrollBarEnabled(viewMode != VIEW_MODE_FULL);
        recyclerView.setHorizontalScrollBarEnabled(viewMode == VIEW_MODE_FULL);
        recyclerView.setSnap(viewMode == VIEW_MODE_FULL ? 1 : 0);

        // The mode icon sits on the toolbar's tree_browser_action button, which the constructor
        // adds to the action list.
        StylingImageView modeView = menuHolder.toolbar.menu.view
                .findViewById(ViewIds.tree_browser_action);
        modeView.setImageResource(modeIcon);
    }

    public FileBrowserFragment(boolean cacheImages) {
        // Fills the shared static ORDERS map once, from defaults read as alternating key and
        // mode-number strings, so later instances skip this step; an odd-length list would throw
        // at the last get(i + 1).
        if (SortPreferences.ORDERS.isEmpty()) {
            List<String> rawOrders = SortPreferences.defaults();
            for (int i = 0; i < rawOrders.size(); i += 2)
                SortPreferences.ORDERS.put(rawOrders.get(i), Integer.parseInt(rawOrders.get(i + 1)));
        }
        this.cacheImages = cacheImages;
        FragmentLayout menuHolder = new FragmentLayout(LayoutIds.dialog_fragment_container);
        ActionBarConfig menu = new ActionBarConfig(0, this, true, true, ViewIds.actionbar);
        menuHolder.toolbar = menu;
        ArrayList<ItemListAdapter.MenuAction> actions = new ArrayList<>();
        actions.add(new ItemListAdapter.MenuAction(DrawableIds.glyph_action_sd_card, ViewIds.sd_card_action));
        // Camera is inserted at index 0 after SD card was added, so the toolbar actions end up
        // ordered camera, SD card, tree browser.
        actions.add(0, new ItemListAdapter.MenuAction(DrawableIds.glyph_action_camera, ViewIds.camera_action));
        actions.add(new ItemListAdapter.MenuAction(DrawableIds.glyph_action_new_folder, ViewIds.tree_browser_action));
        ItemListAdapter.ActionProvider provider = new ItemListAdapter.ActionProvider(this, actions);
        ActionBarLayout actionBar = ActionBarLayout.create(provider);
        menu.actionBar = actionBar;
        ActionBarMenu actionBarMenu = menu.menu;
        // A menu is created only when the config brought none; onCreate later replaces it with the
        // dropdown.
        if (actionBarMenu == null)
            menu.menu = actionBarMenu = new ActionBarMenu(0, null);
        actionBarMenu.actionBar = actionBar;
        this.menuHolder = menuHolder;
    }

    @Override
    public final FileAdapter createAdapter(ItemListAdapter.Row row) {
        FileItem.Entry parentItem = (FileItem.Entry) row;
        // The comparator follows the saved file_browser_sort flag, with true sorting by date and
        // false by name; the sort menu item writes the same flag.
        boolean sortByDate = AppSettings.instance().getBoolean("file_browser_sort");
        Comparator<FileItem> comparator = sortByDate ? FileItem.DATE_ORDER : FileItem.NAME_ORDER;
        return new FileAdapter(parentItem, comparator);
    }

    @Override
    public final boolean isSelectionEnabled() {
        return true;
    }

    @Override
    public final FileItem.Entry createItemFromPath(String path) {
        Uri uri;
        if (path.startsWith("/")) {
            uri = Uri.fromFile(new File(path));
        } else {
            uri = Uri.parse(path);
        }

        Context context = App.appContext;
        OperaFile source;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            DocumentFile document = DocumentsContract.isTreeUri(uri)
                    ? DocumentFile.fromTreeUri(context, uri) : DocumentFile.fromSingleUri(context, uri);
            source = new DocumentOperaFile(document);
        } else {
            source = new RawOperaFile(new File(uri.getPath()));
        }
        FileItem.Entry rootItem = new FileItem.Entry(source, true);
        rootItem.label = null;
        return rootItem;
    }

    @Override
    public final FileItem.Entry createRootItem() {
        // The default root is the file system root, backed by a plain file.
        FileItem.Entry rootItem = new FileItem.Entry(new RawOperaFile(new File("/")), true);
        rootItem.label = null;
        return rootItem;
    }

    @Override
    public final String getRootTitle() {
        return getString(StringIds.folder_chooser_root_folder_name);
    }

    @Override
    public final boolean isFolderSelectable() {
        // Only files can be chosen; folder clicks are left to the base class in onItemClick.
        return false;
    }

    @Override
    public final void clearSelection() {
        // Clearing the selection is reported to the listener as onLoadStarted.
        selection.onLoadStarted();
    }

    @Override
    public final void inflateLayout(LayoutInflater inflater, View root) {
        // The browser layout goes inside the base layout's container view.
        ViewGroup container = root.findViewById(ViewIds.container);
        inflater.inflate(LayoutIds.file_browser, container, true);
    }

    @Override
    public final void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Files backed by a plain file are read whole and their image info parsed, then go through
        // showImageSizeDialog instead of being chosen at once. If reading fails with IOException
        // or runs out of memory, the empty catch falls through and the original item is chosen
        // unchanged. Document-backed files take that path directly, and folders go to the base
        // class.
        FileItem item = repository.items.get(position);
        if (item.getType() == ItemListAdapter.Item.Type.ITEM) {
            if (item.source instanceof RawOperaFile) {
                try {
                    RawOperaFile rawFile = (RawOperaFile) item.source;
                    byte[] content = FileUtils.readBytes(rawFile.file);
                    JpegUtils.ImageInfo outData = JpegUtils.readInfo(content);
                    showImageSizeDialog(rawFile.file, rawFile.file.getParent(),
                            content, outData, 100);
                    return;
                } catch (IOException | OutOfMemoryError ignored) {
                }
            }
            saveSelection(item);
            finish();
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public final boolean scrollToTopIfNeeded() {
        if (super.scrollToTopIfNeeded())
            return true;

        // In full mode, index 0 is the parent row of a non-root folder, so this moves to the first
        // entry after it, or to index 0 at the root. The method still returns false.
        if (viewMode == VIEW_MODE_FULL && repository.items.size() > 0) {
            recyclerView.scrollToPosition(currentItem.isRoot() ? 0 : 1);
        }
        return false;
    }

    /**
     * One-shot receiver that gets the next activity result and is then cleared, so later results
     * do not reach it.
     */
    @Nullable
    public ActivityResultHandler.FilePicker filePicker;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (filePicker != null) {
            filePicker.onResult(requestCode, resultCode, data);
            filePicker = null;
        }
    }

    /**
     * Keeps the open dropdown session in dialogMenu between onMenuShown and onMenuDismiss; item
     * clicks that arrive with no session only dismiss. The sort checkbox is found by the string id
     * that onCreate gives it as a view id.
     */
    public final class LayoutMenuListener implements MenuBuilder.Listener {
        @Nullable
        public MenuSession dialogMenu;

        @Override
        public final void onMenuShown(@NonNull MenuSession session) {
            dialogMenu = session;
            int itemId = StringIds.file_browser_layout_mode_title;
            View itemView = session.menu.layout.getItemContainer().findViewById(itemId);
            // The layout-mode item is hidden on small screens, matching the toolbar button that
            // onCreateView hides there.
            itemView.setVisibility(DimenUtil.isSmallScreen() ? View.GONE : View.VISIBLE);
            if (dialogMenu != null) {
                itemId = StringIds.menu_sort;
                // The checkbox is synced to the saved sort flag each time the menu opens, which
                // overrides the checked state onCreate gave it.
                boolean isSortByDate = AppSettings.instance().getBoolean("file_browser_sort");
                DropDownCheckbox sortMenuItem =
                        (DropDownCheckbox) dialogMenu.menu.layout.getItemContainer().findViewById(itemId);
                sortMenuItem.setChecked(isSortByDate);
            }
        }

        @Override
        public final void onMenuDismiss() {
            dialogMenu = null;
        }

        @Override
        public final boolean onMenuItemSelected(int itemId) {
            if (dialogMenu == null)
                return true;

            // Returning true dismisses the menu; the layout-mode and sort items keep it open.
            boolean dismiss = true;
            if (itemId == StringIds.file_browser_layout_mode_title) {
                dismiss = false;
                showLayoutModeDialog();
            } else if (itemId == StringIds.file_browser_external_menu) {
                // Tells the listener loading finished, then pops the back stack only once, guarded
                // by menuOpened. The pop is skipped while the fragment is being removed or after
                // state was saved, when FragmentManager would refuse the transaction.
                selection.onLoadFinished();
                if (!menuOpened) {
                    menuOpened = true;
                    FragmentManager manager = getParentFragmentManager();
                    if (!isRemoving() && !manager.isStateSaved()) {
                        manager.popBackStack();
                    }
                }
            } else if (itemId == StringIds.menu_sort) {
                dismiss = false;
                DropDownCheckbox sortMenuItem = (DropDownCheckbox) dialogMenu.menu.layout.getItemContainer()
                        .findViewById(itemId);
                // Reads the checkbox's current state as the chosen order, re-sorts the shown rows
                // at once and saves the flag that createAdapter reads for later folders.
                boolean isSortByDate = sortMenuItem.checked;
                repository.setComparator(isSortByDate ? FileItem.DATE_ORDER : FileItem.NAME_ORDER);
                AppSettings.instance().setBoolean("file_browser_sort", isSortByDate);
            }
            return dismiss;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentLayout menuHolder = this.menuHolder;
        Context context = getContext();
        ActionBarConfig menu = menuHolder.toolbar;
        ActionBarMenu.Dropdown.Binding binding = new ActionBarMenu.Dropdown.Binding();
        ActionBarMenu.Dropdown menuSession = new ActionBarMenu.Dropdown(context, menuListener, binding);
        binding.dropdown = menuSession;
        menu.menu = menuSession;
        menuSession.actionBar = menu.actionBar;
        MenuBuilder menuBuilder = menuSession.popup;
        menuBuilder.addItem(StringIds.file_browser_layout_mode_title);
        menuBuilder.addItem(StringIds.file_browser_external_menu);
        int menuId = StringIds.menu_sort;
        int layoutId = LayoutIds.checkbox_menu_item;
        MenuLayout layout = menuBuilder.layout;
        LinearLayout itemContainer = layout.getItemContainer();
        View itemLayout = menuBuilder.inflater.inflate(layoutId, itemContainer, false);
        DropDownCheckbox checkbox = (DropDownCheckbox) itemLayout.findViewById(ViewIds.checkbox);
        checkbox.setChecked(true);
        checkbox.setText(menuId);
        itemLayout.setId(menuId);
        itemLayout.setOnClickListener(layout);
        layout.itemList.addView(itemLayout);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is inserted at index 0 of the spinner wrapper, so views already in the
        // wrapper are drawn over the list.
        ViewGroup v = (ViewGroup) inflater.inflate(LayoutIds.spinner_wrapper, container, false);
        View baseView = super.onCreateView(inflater, v, savedInstanceState);
        v.addView(baseView, 0);
        recyclerView.setListener(this);
        // The layout manager is sized from the list, so it is set once the list has its size.
        ViewUtils.runAfterLayout(recyclerView, this::refresh);
        // On small screens the toolbar layout-mode button is hidden, as is the matching menu item.
        baseView.findViewById(ViewIds.tree_browser_action)
                .setVisibility(DimenUtil.isSmallScreen() ? View.GONE : View.VISIBLE);
        return v;
    }

    /**
     * Adds one checkbox for a view mode to the dialog: its tag carries the mode, and it starts
     * checked only for the current mode. Clicking a different mode applies it, rebuilds the layout
     * manager, scrolls to the start and closes the dialog, while clicking the current mode does
     * nothing. The new mode is stored only later, when the folder changes or a file is chosen.
     */
    public final void addLayoutModeChoice(PromptDialog dialog, LayoutInflater inflater, ViewGroup container,
                                          @DrawableRes int drawable_id, @StringRes int title_id,
                                          @ViewMode int mode) {
        CheckBox item = (CheckBox) inflater.inflate(LayoutIds.file_browser_layout_mode_choice_item, container, false);
        item.setId(title_id);
        item.setTag(mode);
        item.setText(getResources().getString(title_id));
        boolean checked = mode == viewMode;
        item.setChecked(checked);
        final Drawable checkMark = new TintedDrawable(ContextResources.getDrawable(getContext(), drawable_id));
        item.setButtonDrawables(checkMark,
                ContextResources.getDrawable(getContext(), DrawableIds.glyph_file_browser_layout_check), true);
        item.setOnClickListener(view -> {
            int selectedMode = (int) view.getTag();
            if (selectedMode != viewMode) {
                viewMode = selectedMode;
                updateLayoutManager();
                scrollToTopIfNeeded();
                dialog.dismiss();
            }
        });
        container.addView(item);
    }

    @Override
    public final void refresh() {
        // Reloads rows before rebuilding the layout manager and view state.
        reloadItems();
        updateLayoutManager();
        updateViewState();
    }

    public final void addImageSizeItem(LayoutInflater inflater, ViewGroup container, int title_id, Point size,
                                       SizeChoiceListener sizeChoiceListener) {
        // One size row: the tag holds its title id, every row shares the same SizeChoiceListener,
        // and the second text shows the size as width x height, e.g. 640x480.
        View item = inflater.inflate(LayoutIds.file_browser_image_size_item, container, false);
        item.setTag(title_id);
        item.setOnClickListener(sizeChoiceListener);
        ((TextView) item.findViewById(ViewIds.text)).setText(getResources().getString(title_id));
        ((TextView) item.findViewById(ViewIds.size)).setText(String.format("%dx%d", size.x, size.y));
        container.addView(item);
    }

    public final void showImageSizeDialog(@Nullable File file, String name, @NonNull byte[] content, JpegUtils.ImageInfo outData, int rotation) {
        // Images whose longer edge exceeds 320 pixels get a dialog built by
        // ImageSizeSettingsBinder from the dimensions 320, 640 and 1632, three size titles and an
        // original title; a 4000x3000 photo gives maxDim 4000, so the dialog appears. Images of at
        // most 320 pixels skip it. One with a nonzero orientation is re-encoded when cacheImages
        // is set; otherwise processImageFile gets the bytes as they are.
        int maxDim = Math.max(outData.width, outData.height);
        if (maxDim > 320) {
            int[] SCALED_IMAGE_DIMENSIONS = new int[] {320, 640, 1632};
            maxDim = Math.max(outData.width, outData.height);
            PromptDialog dialog = new PromptDialog(getActivity());

            @StringRes
            final int small_title_id = StringIds.image_size_small,
            medium_title_id = StringIds.image_size_medium,
            large_title_id = StringIds.image_size_large,
            original_title_id = StringIds.image_size_original;
            dialog.setBinder(
                    new ImageSizeSettingsBinder(this, SCALED_IMAGE_DIMENSIONS, maxDim, outData,
                            new int[] {
                                    small_title_id,
                                    medium_title_id,
                                    large_title_id
                            },
                            new SizeChoiceListener(this, dialog, outData, small_title_id,
                                    medium_title_id, large_title_id, original_title_id,
                                    file, name, content, rotation),
                            original_title_id));
            dialog.setTitle(StringIds.image_processing_title);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            if (cacheImages && outData.orientation != 0) {
                processJpegAndShow(content, rotation, outData.orientation, outData.width, outData.height, name);
            } else {
                processImageFile(file, name, content);
            }
        }
    }

    /**
     * Shows the spinner, which also makes back and up navigation ignored, and hands the bytes to a
     * JpegWriteTask writing a new temp file in the cache's mini_images folder. Success chooses the
     * written file under the given name and finishes. Failure, including failure to create the
     * temp file, hides the spinner and shows a toast, leaving the browser open.
     */
    public final void processJpegAndShow(byte[] content, int rotation, int longEdge, int maxWidth, int maxHeight,
                                         String name) {
        JpegUtils.Callback callback = new JpegUtils.Callback() {
            @Override
            public void onSuccess(File outputFile) {
                RawOperaFile file = new RawOperaFile(outputFile);
                FileItem.Named item = new FileItem.Named(file, name);
                saveSelection(item);
                finish();
            }

            @Override
            public void onFailure() {
                View loadingView = getView();
                loadingView.findViewById(ViewIds.spinner).setVisibility(View.GONE);
                Toast.makeText(getContext(), StringIds.image_processing_failed,
                        Toast.LENGTH_SHORT).show();
            }
        };
        View loadingView = getView().findViewById(ViewIds.spinner);
        loadingView.setVisibility(View.VISIBLE);
        PullSpinner spinner = (PullSpinner) ((ViewGroup) loadingView).getChildAt(0);
        spinner.setStaticMode(true);
        spinner.setState(2);
        try {
            File directory = new File(App.appContext.getCacheDir(), "mini_images");
            FileUtils.ensureDirectory(directory);
            File tempFile = File.createTempFile("tmp-cam-", ".jpg", directory);
            CancellableTask writeTask = new JpegWriteTask(content, rotation, longEdge, maxWidth, maxHeight,
                    callback, tempFile);
            writeTask.execute(new File[] {tempFile});
        } catch (IOException e) {
            callback.onFailure();
        }
    }

    /**
     * A given file is chosen as it is; only when there is none are the bytes written to a new temp
     * file in the cache's mini_images folder. A write failure hides the spinner, shows a toast and
     * chooses nothing.
     */
    public final void processImageFile(@Nullable File file, String name, @NonNull byte[] content) {
        try {
            if (file == null) {
                File directory = new File(App.appContext.getCacheDir(), "mini_images");
                FileUtils.ensureDirectory(directory);
                File tempFile = File.createTempFile("tmp-cam-", ".jpg", directory);
                file = tempFile;
                FileUtils.writeBytes(tempFile, content);
            }
        } catch (IOException e) {
            View loadingView = getView();
            loadingView.findViewById(ViewIds.spinner).setVisibility(View.GONE);
            Toast.makeText(getContext(), StringIds.image_processing_failed,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        RawOperaFile fileItem = new RawOperaFile(file);
        FileItem.Named item = new FileItem.Named(fileItem, name);
        saveSelection(item);
        finish();
    }

    @Override
    public final boolean onBackPressed() {
        // Always consumes back: it is ignored while the spinner shows. Otherwise it closes an open
        // dropdown or, when none is open, opens the dropdown anchored to the top end of its
        // button.
        if (getView().findViewById(ViewIds.spinner).getVisibility() == View.VISIBLE)
            return true;

        ActionBarMenu actionBarMenu = menuHolder.toolbar.menu;
        ActionBarMenu.Dropdown dropdown = actionBarMenu instanceof ActionBarMenu.Dropdown
                ? (ActionBarMenu.Dropdown) actionBarMenu : null;
        if (dropdown != null) {
            MenuSession dropdownMenu = dropdown.session;
            if (dropdownMenu != null) {
                dropdownMenu.menu.layout.dismiss();
            } else {
                StylingImageButton button = dropdown.getButton();
                if (button != null) {
                    int margin = BubbleMenu.MARGIN_DP;
                    MenuBuilder menu = dropdown.popup;
                    menu.setAnchor(Gravity.END | Gravity.TOP, margin, margin, button);
                    MenuLayout layout = menu.layout;
                    SheetHost.from(layout.getContext()).show(layout);
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onNavigateUp() {
        // Also always returns true: it is ignored while the spinner shows, and an open dropdown is
        // only closed. Otherwise the browser finishes.
        if (getView().findViewById(ViewIds.spinner).getVisibility() == View.VISIBLE)
            return true;

        ActionBarMenu actionBarMenu = menuHolder.toolbar.menu;
        ActionBarMenu.Dropdown dropdown = actionBarMenu instanceof ActionBarMenu.Dropdown
                ? (ActionBarMenu.Dropdown) actionBarMenu : null;
        if (dropdown != null) {
            MenuSession dropdownMenu = dropdown.session;
            if (dropdownMenu != null) {
                dropdownMenu.menu.layout.dismiss();
                return true;
            }
        }

        finish();
        return true;
    }

    public final void showLayoutModeDialog() {
        // Opens a footerless dialog whose content comes from LayoutModeBinder; the layout-mode
        // menu item calls it and keeps the menu open.
        PromptDialog dialog = new PromptDialog(getActivity(), StyleIds.OperaDialog_NoFooter);
        LayoutModeBinder itemClickListener = new LayoutModeBinder(this);
        dialog.setBinder(itemClickListener);
        dialog.setTitle(StringIds.file_browser_layout_mode_title);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public final void onScrollStateChanged(int newState) {
        // Items are reloaded each time scrolling comes to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            reloadItems();
        }
    }

    /**
     * Looks up the mode stored for the entry's absolute path, using list mode when none is stored,
     * sets it and returns whether it differs from the old mode. For example, with viewMode at grid
     * and no stored entry for the folder, it becomes list and returns true.
     */
    public final boolean updateViewMode(FileItem.Entry path) {
        String id = path.source.getAbsolutePath();
        Integer entryMode = SortPreferences.ORDERS.get(id);
        int newMode = entryMode != null ? entryMode : VIEW_MODE_LIST;
        boolean isNewMode = newMode != viewMode;
        viewMode = newMode;
        return isNewMode;
    }

    /**
     * Stores the mode under the open folder's path, then hands the chosen item to the listener;
     * the callers in this class finish the fragment afterwards.
     */
    public final void saveSelection(FileItem chosenItem) {
        String id = currentItem.source.getAbsolutePath();
        sortPrefs.save(viewMode, id);
        selection.onItemChosen(chosenItem);
    }

    @Override
    public final void onSelectionChanged(ItemListAdapter.Row item) {
        // Saves the mode under currentItem's path, then resolves the newly selected folder's mode
        // before the base class handles it. Only a changed mode rebuilds the layout manager and
        // scrolls back to the start.
        FileItem.Entry entry = (FileItem.Entry) item;
        String id = currentItem.source.getAbsolutePath();
        sortPrefs.save(viewMode, id);
        boolean changeMode = updateViewMode(entry);
        super.onSelectionChanged(entry);
        if (changeMode) {
            updateLayoutManager();
            scrollToTopIfNeeded();
        }
    }

    /**
     * The calls the browser makes to its caller: onLoadStarted from clearSelection, onLoadFinished
     * from the external menu item, and onItemChosen from saveSelection.
     */
    public interface FileBrowserListener {
        void onLoadStarted();
        void onLoadFinished();
        void onItemChosen(FileItem chosenItem);
    }
}
