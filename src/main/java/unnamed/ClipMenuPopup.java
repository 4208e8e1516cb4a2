package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

import java.util.ArrayList;

/**
 * The overflow menu of a clip row in a list (FavoritePostsFragment's menu button), a full-screen dialog with the
 * entries the clip page's own menu has (ClipDetailFragment): share, the favorite toggle (a clip taken out of
 * the favorites leaves the list), download when asked for and allowed, and report. A pick closes the menu;
 * a tap on the dimmed background closes it only with dismissOnClick. listener hears the menu close.
 */
public final class ClipMenuPopup implements MenuAdapter.Listener {
    @Nullable
    public AbstractPostActions listCallbacks;
    /** The playback source the share, download and report of the clip are reported with. */
    public int position;
    @Nullable
    public String sourceTag;
    @Nullable
    public FeedCallbacks callback;
    public boolean showDownload;
    public boolean dismissOnClick;
    @Nullable
    public KeyedEntry<ClipPost> item;
    @Nullable
    public DialogInterface.OnDismissListener listener;
    @Nullable
    public Dialog dialog;
    @Nullable
    private Context context;

    public void show(@NonNull Context context) {
        KeyedEntry<ClipPost> entry = item;
        if (entry == null) {
            return;
        }
        this.context = context;
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(ResourceIds3.glyph_clip_post_menu_share, MenuItem.Action.SHARE_MENU, StringIds.tooltip_share));
        if (!entry.data.video.isLive()) {
            items.add(entry.data.favorite
                    ? new MenuItem(ResourceIds3.glyph_clip_post_menu_remove_favorite, MenuItem.Action.REMOVE_FAVORITE_MENU, StringIds.remove_favorite)
                    : new MenuItem(ResourceIds3.glyph_clip_post_menu_favorite, MenuItem.Action.FAVORITE_MENU, StringIds.favorite));
        }
        if (showDownload && entry.data.isDownloadable()) {
            items.add(new MenuItem(ResourceIds3.glyph_clip_post_menu_download, MenuItem.Action.DOWNLOAD_MENU, StringIds.download_button));
        }
        items.add(new MenuItem(ResourceIds3.glyph_clip_post_menu_report, MenuItem.Action.REPORT_MENU, StringIds.comments_report_abuse));
        View content = LayoutInflater.from(new ContextThemeWrapper(context, StyleIds.Social_AppBarOverlay)).inflate(LayoutIds.menu_dialog, null);
        content.setBackgroundResource(ColorResources2.black_54);
        RecyclerView list = content.findViewById(ViewIds.menu_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        MenuAdapter adapter = new MenuAdapter(items);
        adapter.listener = this;
        list.setAdapter(adapter);
        Dialog window = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        window.setContentView(content);
        if (dismissOnClick) {
            content.setOnClickListener(v -> window.dismiss());
        }
        window.setOnDismissListener(listener);
        dialog = window;
        window.show();
    }

    @Override
    public void onMenuItemClick(@NonNull MenuItem menuItem) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        KeyedEntry<ClipPost> entry = item;
        if (entry == null || context == null) {
            return;
        }
        String location = sourceTag == null ? "" : sourceTag;
        switch (menuItem.action) {
            case SHARE_MENU:
                ShareHelper.showShareSheet(context, entry, null, null, true, position, location, null, false, true, true, false, false);
                break;
            case FAVORITE_MENU:
            case REMOVE_FAVORITE_MENU:
                // The same toggle as a clip page's (login first; FavoriteToggleCallback finishes or reverts it). A clip
                // taken out of the favorites leaves the list it was picked from.
                ClipPostsLauncher.launch(context, entry, position, location, new ItemDataSource.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        if (!entry.data.favorite && listCallbacks != null) {
                            listCallbacks.remove(entry);
                        }
                    }

                    @Override
                    public void onError(int errorCode, @Nullable String errorMessage) {
                        if (errorMessage != null && !errorMessage.isEmpty()) {
                            Toast2.makeText(App.appContext, errorMessage, 2500).show(false);
                        }
                    }
                });
                break;
            case DOWNLOAD_MENU:
                VideoDownloadManager.confirmCellularDownload(context, new DownloadStartCallback(entry, position, location, context, entry.data));
                break;
            case REPORT_MENU:
                ShareHelper.reportAbuse(context, entry, location, null, false);
                break;
        }
    }
}
