package com.opera.android;

/** The options menu of a post or a profile; the Listener says which entries it shows and runs them. */
public final class OptionsMenu {
    private OptionsMenu() {
    }

    public interface Listener {
        void onMenuShown();

        boolean isReportable();

        boolean canBlock();

        boolean canBlockUser();

        boolean canEdit();

        void toggleFollow(boolean isBlocked);

        boolean isHidden();

        boolean isNotSignedIn();

        String getPageTitleForPresentation();

        void showReportDialog();

        boolean canDelete();

        boolean canShare();

        void shareProfile();

        void onDismiss();
    }
}
