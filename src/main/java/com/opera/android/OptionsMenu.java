package com.opera.android;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import unnamed.StringIds;

/** The options menu of a post or a profile; the Listener says which entries it shows and runs them. */
public final class OptionsMenu {
    private OptionsMenu() {
    }

    /** Pops the menu up at the anchor: favorite (when asked for), share, and report when the listener allows it. */
    public static void show(Context context, View anchor, Listener listener, boolean withFavorite) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        if (withFavorite) {
            menu.add(Menu.NONE, 1, Menu.NONE, listener.isBookmarked() ? StringIds.remove_favorite : StringIds.favorite);
        }
        menu.add(Menu.NONE, 2, Menu.NONE, StringIds.article_share);
        if (listener.isReportable()) {
            menu.add(Menu.NONE, 3, Menu.NONE, StringIds.comments_report_abuse);
        }
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == 1) {
                listener.onFavoriteClicked();
            } else if (id == 2) {
                listener.shareProfile();
            } else {
                listener.showReportDialog();
            }
            return true;
        });
        popup.setOnDismissListener(p -> listener.onDismiss());
        popup.show();
    }

    public interface Listener {
        void onFavoriteClicked();

        boolean isReportable();

        boolean isBookmarked();

        boolean canBlockUser();

        boolean canEdit();

        void toggleFollow(boolean isBlocked);

        boolean isUserHidden();

        boolean isNotSignedIn();

        String getPageTitleForPresentation();

        void showReportDialog();

        boolean canDelete();

        boolean canShare();

        void shareProfile();

        void onDismiss();
    }
}
