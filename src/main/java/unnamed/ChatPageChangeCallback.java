package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Follows the live page's comment pager: the list paged to (0 latest, 1 replies) gets the
 * expanded title and decides the "scroll to latest" header, the other one goes back to its plain
 * title with its new-comment hint.
 */
public final class ChatPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    @NonNull
    public final LiveCinemaFragment fragment;

    public ChatPageChangeCallback(@NonNull LiveCinemaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        LiveCommentAdapter shown = position == 0 ? fragment.latestCommentController : fragment.replyCommentController;
        LiveCommentAdapter other = position == 0 ? fragment.replyCommentController : fragment.latestCommentController;
        if (other.expanded) {
            other.expanded = false;
            if (other.titleView != null) {
                other.titleView.setActivated(false);
            }
            if (other.iconView != null) {
                other.iconView.setVisibility(android.view.View.GONE);
            }
            other.updateNewCommentHint();
        }
        if (!shown.expanded) {
            shown.showContent();
        }
        ScrollToLatestAdapter pages = fragment.commentAdapter;
        if (pages != null && shown.cinemaController != null) {
            pages.currentPage = shown.cinemaController;
            pages.updateHeader();
        }
    }
}
