/*
 * Answers a profile page's options menu from the state of the UserProfileFragment it wraps,
 * reading isSelf and userData from it on each call. Most queries are fixed answers: reporting is
 * allowed, while editing, deleting, sharing and bookmarking are not. The three real actions take
 * separate routes. Blocking goes through the news feed backend, reporting shows a reasons sheet
 * through SheetHost, and sharing shows a share dialog built from the profile's share URL.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.text.TextUtils;

import com.opera.android.OptionsMenu;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.DynamicInAppropriatePopup;
import com.opera.android.news.social.widget.SharePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProfileMenuListener implements OptionsMenu.Listener {

    public final UserProfileFragment fragment;
    public final Context context;

    public ProfileMenuListener(UserProfileFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onFavoriteClicked() {

    }

    @Override
    public boolean isReportable() {
        return true;
    }

    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public boolean canBlockUser() {
        // Blocking is offered only on someone else's profile, and only while the ENABLE_USER_BLOCK
        // flag is on in the feed preferences.
        return !fragment.isSelf && FeedConfig.FeedConfigFlag.ENABLE_USER_BLOCK.isEnabled(FeedConfig.PREFS);
    }

    @Override
    public boolean canEdit() {
        return false;
    }

    @Override
    public void toggleFollow(boolean isBlocked) {
        // Passes isBlocked unchanged to the backend's blockUser together with the profile's user.
        // The outcome goes to a BlockCallback that holds this listener and the same flag.
        BaseFragment.getNewsFeedBackend().feedHost
                            .blockUser(context, fragment.userData, isBlocked,
                                       new BlockCallback(this, isBlocked));
    }

    @Override
    public boolean isUserHidden() {
        return fragment.userData.hidden;
    }

    @Override
    public boolean isNotSignedIn() {
        return !AppSettings.getInstance()
                           .isLoggedIn();
    }

    @Override
    public String getPageTitleForPresentation() {
        return "";
    }

    @Override
    public void showReportDialog() {
        UserInfo user = fragment.userData;
        // The reason order here is the order the sheet shows them. The same list goes to both
        // buildReasonItems and ReportPopupListener, so the listener's reasons line up with the
        // built items.
        List<CommentReportHelper.ReportReason> reasons = Arrays.asList(
                CommentReportHelper.ReportReason.REPORT_AD,
                CommentReportHelper.ReportReason.REPORT_PG,
                CommentReportHelper.ReportReason.REPORT_RUDE,
                CommentReportHelper.ReportReason.REPORT_TH,
                CommentReportHelper.ReportReason.REPORT_RA,
                CommentReportHelper.ReportReason.OTHER);
        ArrayList reviewList =
                CommentReportHelper.buildReasonItems(R.string.comments_report_edit_hint, reasons);
        // ReportCallback gets the fragment, not this listener, so the report outcome is handled
        // against the profile page.
        ReportPopupListener
                listener = new ReportPopupListener(reviewList, reasons, context, user,
                                                   new ReportCallback(fragment));
        SheetHost.from(context)
                 .show(DynamicInAppropriatePopup.createPopup(reviewList, listener,
                                                             R.string.comments_report_abuse));
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public boolean canShare() {
        return false;
    }

    @Override
    public void shareProfile() {
        // TextUtils.isEmpty is true for null as well as "", so a profile without a share URL opens
        // no dialog at all.
        if (TextUtils.isEmpty(fragment.userData.shareUrl)) {
            return;
        }

        String shareUrl = fragment.userData.shareUrl;
        // The boolean and null arguments select which share targets ShareHelper lists; the dialog
        // then gets these targets and an empty second list.
        ArrayList appTargets = ShareHelper.buildShareTargets(
                context, false, null, null,
                true, false, true);
        ShareTarget shareTarget = new ShareTarget(context, shareUrl);
        SheetHost.from(context)
                 .show(SharePopup
                               .createShareDialog(context,
                                                  appTargets,
                                                  new ArrayList<>(),
                                                  shareTarget,
                                                  false, false, false));
    }

    @Override
    public void onDismiss() {

    }
}
