package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The overflow menu of a clip's detail page: the popup closes, then the picked entry runs on the
 * page's clip: share it, toggle its favorite, download it or report it.
 */
public final class ClipMenuClickListener implements MenuAdapter.Listener {
    @NonNull
    public final ClipDetailFragment fragment;

    public ClipMenuClickListener(@NonNull ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(@NonNull MenuItem item) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
        KeyedEntry<ClipPost> entry = fragment.feedItem;
        Context context = fragment.getContext();
        if (entry == null || context == null) {
            return;
        }
        switch (item.action) {
            case SHARE_MENU:
                // The same sheet as the page's share button.
                ShareHelper.showShareSheet(context, entry, null, null, true, fragment.getFeedItemCount(), fragment.getSourceName(),
                        fragment::isActive, false, true, true, false, false);
                break;
            case FAVORITE_MENU:
            case REMOVE_FAVORITE_MENU:
                fragment.shareItem(entry);
                break;
            case DOWNLOAD_MENU:
                VideoDownloadManager.confirmCellularDownload(context,
                        new DownloadStartCallback(entry, fragment.getFeedItemCount(), fragment.getSourceName(), context, entry.data));
                break;
            case REPORT_MENU:
                ShareHelper.reportAbuse(context, entry, fragment.getSourceName(), fragment::isActive, false);
                break;
        }
    }
}
