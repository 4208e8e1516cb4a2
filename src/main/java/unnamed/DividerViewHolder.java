/*
 * A RecyclerView view-holder base that also sizes and paints the gap below its row and tracks the
 * bound ListItem2's state through bit flags. getItemOffsets and drawDivider both use
 * getDividerHeight, which picks a height from this row's and the next row's view types, so the
 * reserved space and the painted divider always match. markVisible, setRefreshing and
 * clearRefreshing set flags 1, 2 and 4 on the item, and markVisible calls openNewsItem to log the
 * item as shown. The recording pause and resume hooks act only when a subclass reports recordings.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public class DividerViewHolder<T> extends ActionTarget<ListItem2<T>> {

    /**
     * Stays 0 when no padding resource is given. It is the fallback gap below a row and the outer
     * padding on the first and last rows.
     */
    public int sideMargin;

    public final int dividerColor;


    public final int thickDividerHeight;

    public final int thinDividerHeight;

    public final int pullRefreshHeight;

    @NonNull
    public final Paint dividerPaint = new Paint();

    /**
     * Mirrors the refresh state so that setRefreshing can ignore a repeated value; clearRefreshing
     * resets it.
     */
    public boolean refreshing;

    public static NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    public static int getDimensionPixelSize(int dimenResId) {
        return App.appContext.getResources().getDimensionPixelSize(dimenResId);
    }

    public DividerViewHolder(@NonNull View itemView, int paddingDimenRes,
                             int dividerColor) {
        super(itemView);
        // A resource id of 0 means no padding, which leaves sideMargin at 0. A colour id of 0
        // falls back to the dashboard background colour.
        if (paddingDimenRes != 0) {
            sideMargin = getDimensionPixelSize(paddingDimenRes);
        }
        if (dividerColor == 0) {
            dividerColor = ColorResources2.dashboard_background;
        }
        this.dividerColor = ContextColors.getColor(itemView.getContext(), dividerColor);
        this.thickDividerHeight = getDimensionPixelSize(DimenIds.thick_divider_height);
        this.thinDividerHeight = getDimensionPixelSize(DimenIds.thin_divider_height_1dp);
        this.pullRefreshHeight = getDimensionPixelSize(DimenIds.pull_refresh_view_height);
        dividerPaint.setColor(this.dividerColor);
    }

    public static boolean isLastItem(
            @NonNull RecyclerView parent, int position) {
        // False when the adapter is missing or the position is negative; with 5 items, only
        // position 4 counts as last.
        return parent.getAdapter() != null && position >= 0 &&
                (position == parent.getAdapter().getItemCount() - 1);
    }

    public static boolean isPostType(int viewType) {
        return viewType == AdFlags.POST_ESSAY.viewType || viewType == AdFlags.POST_PIC.viewType
                || viewType == AdFlags.POST_PICS.viewType || viewType == AdFlags.POST_VIDEO.viewType;
    }

    public static boolean isPostDetailType(int viewType) {
        return viewType == AdFlags.POST_DETAIL_ESSAY.viewType
                || viewType == AdFlags.POST_DETAIL_IMAGE.viewType
                || viewType == AdFlags.POST_DETAIL_IMAGES.viewType
                || viewType == AdFlags.POST_DETAIL_VIDEO.viewType;
    }

    public void markVisible() {
        if (item == null) {
            return;
        }
        // Flag 2 guards openNewsItem, so the shown event fires only when the flag is first added
        // to a bound item.
        if (!((ListItem2) item).hasFlag(2)) {
            ((ListItem2) item).addFlag(2);
            openNewsItem();
        }
    }

    /**
     * Returns true only when flag 1 on the item actually changed. Turning on calls markVisible
     * first, and turning off calls clearRefreshing. An unbound holder or a repeated value returns
     * false with no side effects.
     */
    public final boolean setRefreshing(boolean refreshing) {
        if (item == null) {
            return false;
        }
        if (refreshing == this.refreshing) {
            return false;
        }
        this.refreshing = refreshing;
        if (this.refreshing) {
            markVisible();
        } else {
            clearRefreshing();
        }
        // If flag 1 already matches the new state, there is nothing to write.
        if (((ListItem2) item).hasFlag(1) == this.refreshing) {
            return false;
        }
        if (this.refreshing) {
            ((ListItem2) item).addFlag(1);
        } else {
            ((ListItem2) item).removeFlag(1);
        }
        return true;
    }

    public void onBindExtra() {
    }

    @Override
    public void onUnbind() {
        // Both cleanup calls read item, so they must run before item is set to null.
        clearRefreshing();
        tryResumeRecordings();
        item = null;
    }

    public void onRecycled() {
    }

    public final void offsetLeftRect(int offset, @NonNull Rect rect) {
        // A zero or negative offset leaves rect untouched. Otherwise the rect is cut to offset
        // pixels from its leading edge: in LTR, left 10, right 100 and offset 20 give right 30; in
        // RTL, left becomes 80.
        if (offset > 0) {
            if (DisplayUtils.isRtl(itemView)) {
                rect.left = rect.right - offset;
            } else {
                rect.right = rect.left + offset;
            }
        }
    }

    public final int getDividerHeight(@NonNull RecyclerView parent, int position) {
        int currViewType = AdapterUtils.getViewTypeAt(parent, position);
        int nextViewType = AdapterUtils.getViewTypeAt(parent, position + 1);
        // Order matters: an essay is also a post type, so its zero case must come before the thick
        // case. A comment row gets a thin divider unless the current row is a comment-type row.
        // The last row gets the pull-refresh height only when no rule for the next row matched,
        // and all other rows fall back to sideMargin.
        if (AdFlags.POST_ESSAY.viewType == nextViewType) {
            // No divider above an essay post.
            return 0;
        } else if (isPostType(nextViewType)) {
            return thickDividerHeight;
        } else if ((AdFlags.COMMENT.viewType == nextViewType
                && currViewType != AdFlags.COMMENT_TYPE.viewType)
                || (AdFlags.COMMENT_TYPE.viewType == nextViewType)) {
            return thinDividerHeight;
        } else if (isLastItem(parent, position)) {
            return pullRefreshHeight;
        } else {
            return sideMargin;
        }
    }

    public void getItemOffsets(@NonNull Rect outRect, @NonNull RecyclerView parent, int position) {
        // Only the bottom edge gets space, of the same height that drawDivider paints.
        outRect.set(0, 0, 0, getDividerHeight(parent, position));
    }

    public final void getPaddingRect(@NonNull Rect paddingRect, @NonNull RecyclerView parent, int position) {
        int left;
        int right;
        boolean isRtl = DisplayUtils.isRtl(itemView);
        final int sideMargin = this.sideMargin;
        // The side margin goes on the list's outer edges: in LTR the first row gets it on the left
        // and the last row on the right, and RTL swaps them. A single-row list gets it on both
        // sides.
        if (isRtl) {
            left = isLastItem(parent, position) ? sideMargin : 0;
            right = position == 0 ? sideMargin : 0;
        } else {
            left = position == 0 ? sideMargin : 0;
            right = isLastItem(parent, position) ? sideMargin : 0;
        }
        paddingRect.set(left, 0, right, 0);
    }

    public boolean hasRecordings() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    /**
     * Because the default hasRecordings returns false, this pauses only in subclasses that
     * override it. Returns whether a pause was requested.
     */
    public final boolean tryPauseRecordings() {
        if (item instanceof RecordingControl) {
            RecordingControl recordingItem = (RecordingControl) item;
            if (hasRecordings()) {
                recordingItem.pauseRecording();
                return true;
            }
        }
        return false;
    }

    public final void tryResumeRecordings() {
        if (item instanceof RecordingControl) {
            RecordingControl recordingItem = (RecordingControl) item;
            if (isRecording()) {
                recordingItem.resumeRecording();
            }
        }
    }

    public void drawDivider(@NonNull Rect drawRect, @NonNull Canvas canvas, @NonNull RecyclerView parent, int position) {
        Paint paint = dividerPaint;
        // The last row's gap is painted transparent. Other rows paint a strip of getDividerHeight
        // at the bottom of drawRect.
        paint.setColor(isLastItem(parent, position)
                ? Color.TRANSPARENT : dividerColor);
        drawRect.top = drawRect.bottom - getDividerHeight(parent, position);
        canvas.drawRect(drawRect, paint);
    }

    /**
     * Posts and clips go through trackContentShown. Other items are logged only when they came with
     * a request id.
     */
    public void openNewsItem() {
        if (item == null) {
            return;
        }
        Object payload = ((ListItem2) item).payload;
        if (!(payload instanceof Item)) {
            return;
        }
        Item newsItem = (Item) payload;
        if (newsItem instanceof FeedItemData) {
            NewsFeedBackend newsFeedBackend = getNewsFeedBackend();
            newsFeedBackend.feedTracker.trackContentShown((FeedItemData) newsItem);
        } else if (!TextUtils.isEmpty(newsItem.requestId)) {
            FeedbackTracker feedTracker = getNewsFeedBackend().feedTracker;
            feedTracker.trackItemShown(newsItem);
        }
    }

    public void clearRefreshing() {
        refreshing = false;
        if (item == null) {
            return;
        }
        // Flag 4 is added at most once and only to items already marked by flag 2; no flag is ever
        // removed here.
        if (((ListItem2) item).hasFlag(2)
                && !((ListItem2) item).hasFlag(4)) {
            ((ListItem2) item).addFlag(4);
        }
    }
}
