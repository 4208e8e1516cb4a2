/*
 * Turns free horizontal scrolling of a RecyclerView into page snaps. ScrollTracker adds each dx to
 * startOffset and scrolledDistance. When a fling arrives or scrolling goes idle, computeDirection
 * turns the distance into -1, 0 or 1, FlingHandler moves currentPage within 0 to maxPage, and a
 * ValueAnimator scrolls from startOffset to that page's offset. SnapAnimatorListener then notifies
 * pageListener and resets the per-gesture state. resetForPage sets the page range and offsets;
 * until it runs, maxPage is 0.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import unnamed.ViewUtils;

/**
 * Snaps the scrolling of a RecyclerView to page borders.
 */
public final class PagingFlingHelper {
	public static final int SCROLL_DURATION = (int) TimeUnit.MILLISECONDS.toMillis(300);
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final Context context;
	@NonNull
	public final FlingHandler flingHandler;
	/**
	 * Twice the platform's scaled touch slop; a scroll at or below it never moves a page.
	 */
	public final int touchSlop;
	/**
	 * Share of the list width added as a gap between pages.
	 */
	public final float flingFactor;
	public int scrollState;
	// Direction of the last scroll: -1 or 1, and 0 once reset
	public int lastDirection;
	// Index of the current page
	public int currentPage;
	public int targetPage;
	// Distance scrolled since the last reset
	public int scrolledDistance;
	// Absolute scroll offset of the list
	public int startOffset;
	public int maxPage;
	public int pendingDirection;
	@Nullable
	public ValueAnimator animator;
	public int lastWidth;
	@Nullable
	public OnPageChangedListener pageListener;

	public PagingFlingHelper(
			@NonNull RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		flingHandler = new FlingHandler();
		recyclerView.setOnFlingListener(flingHandler);
		recyclerView.addOnScrollListener(new ScrollTracker());
		context = recyclerView.getContext();
		final ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop() * 2;
		flingFactor = 0.20f;
	}

	/**
	 * The distance needed depends on the last move. A scroll whose last step went forward (dx > 0,
	 * or dx < 0 in RTL) must exceed touchSlop plus the slide distance. Otherwise it must exceed
	 * touchSlop alone, plus the slide distance when pendingDirection points forward. Example:
	 * width 1000 and touchSlop 16 give thresholds of 216 and 16. The sign comes from
	 * scrolledDistance, and pendingDirection is consumed.
	 */
	public static int computeDirection(PagingFlingHelper self) {
		int velocity;
		final int scrollAbs = Math.abs(self.scrolledDistance);
		final boolean rtl = ViewUtils.isRtl(self.recyclerView);
		if (rtl) {
			if (self.lastDirection < 0) {
				velocity = scrollAbs > self.touchSlop + self.getSlideDistance() ? 1 : 0;
			} else {
				velocity =
						scrollAbs > self.touchSlop + (self.pendingDirection < 0 ? self.getSlideDistance() : 0) ? 1 : 0;
			}
		} else {
			if (self.lastDirection > 0) {
				velocity = scrollAbs > self.touchSlop + self.getSlideDistance() ? 1 : 0;
			} else {
				velocity =
						scrollAbs > self.touchSlop + (self.pendingDirection > 0 ? self.getSlideDistance() : 0) ? 1 : 0;
			}
		}
		// 0, 1 or -1: the direction to snap in
		velocity = velocity * (self.scrolledDistance < 0 ? -1 : 1);
		self.pendingDirection = 0;
		return velocity;
	}

	/**
	 * @return the extra distance between pages, a fraction of the list width
	 */
	public int getSlideDistance() {
		// Example: a list 1000 px wide gives 200.
		return (int) (recyclerView.getWidth() * flingFactor);
	}

	/**
	 * @return pixels to scroll to make the item currentPage visible
	 */
	public int computeTargetOffset() {
		// RTL counts one page further: with width 1000 and a 200 gap, page 2 sits at 2400 in LTR
		// and at 3600 in RTL.
		int actualPage = ViewUtils.isRtl(recyclerView) ? currentPage + 1 : currentPage;
		return getPageSize() * actualPage;
	}

	public int getPageSize() {
		return recyclerView.getWidth() + getSlideDistance();
	}

	/**
	 * Cancels any running snap, sets currentPage to page and derives maxPage from targetPage:
	 * targetPage 5 gives maxPage 4 in LTR and 5 in RTL. startOffset is rebuilt from currentPage,
	 * and the direction state is cleared.
	 */
	public void resetForPage(int targetPage, int page) {
		if (animator != null) {
			// Cancel the running animation
			animator.cancel();
		}
		currentPage = page;
		scrolledDistance = 0;
		this.targetPage = targetPage;
		this.maxPage = ViewUtils.isRtl(recyclerView) ? this.targetPage : this.targetPage - 1;
		startOffset = computeTargetOffset();
		pendingDirection = lastDirection = 0;
	}

	public interface OnPageChangedListener {
		void onPageChanged(int pageIndex);
	}

	public final class ScrollTracker extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			scrollState = newState;
			// At idle the computed direction is passed in place of a velocity, so a drag released
			// without a fling still snaps.
			if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
				flingHandler.onFling(computeDirection(PagingFlingHelper.this), 0);
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			// lastWidth starts at 0 and takes the first page size. A later change of page size
			// recomputes startOffset from currentPage and drops the partial distance.
			lastWidth = lastWidth == 0 ? getPageSize() : lastWidth;
			if (lastWidth != getPageSize()) {
				// The page size changed - sync the offset
				lastWidth = getPageSize();
				startOffset = computeTargetOffset();
				scrolledDistance = 0;
			}
			startOffset += dx;
			scrolledDistance += dx;
			// A dx of 0 counts as forward (1).
			lastDirection = dx < 0 ? -1 : 1;
		}
	}

	public final class FlingHandler extends RecyclerView.OnFlingListener {
		final PagingFlingHelper helper = PagingFlingHelper.this;

		@Override
		public boolean onFling(int velocityX, int velocityY) {
			// During a drag the platform's velocity is replaced by the direction of the scrolled
			// distance; returning true keeps RecyclerView from running its own fling.
			if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
				velocityX = computeDirection(PagingFlingHelper.this);
			}
			if (velocityX == 0) {
				return false;
			}
			int fromOffset = startOffset;
			// The page changes only within 0 to maxPage; at an edge the snap returns to the
			// current page.
			if (velocityX < 0 && currentPage > 0) {
				currentPage--;
			} else if (velocityX > 0 && currentPage < maxPage) {
				currentPage++;
			}
			int direction = lastDirection;
			int toOffset = computeTargetOffset();
			if (ViewUtils.isRtl(recyclerView)) {
				if (velocityX == 0 && direction < 0 && scrolledDistance < computeTargetOffset()) {
					toOffset = toOffset - getSlideDistance();
				}
			} else {
				if (velocityX == 0 && direction > 0 && scrolledDistance > 0) {
					toOffset = toOffset + getSlideDistance();
				}
			}
			// With no scroll recorded since the last reset, the snap goes on only when the two
			// offsets already match.
			if (lastDirection == 0) {
				if (fromOffset > toOffset || toOffset > fromOffset) {
					return false;
				}
			}
			// One animator is reused. Cancelling a running one first lets its old
			// SnapAnimatorListener run its cancel and end handling before the listeners are
			// replaced.
			if (animator == null) {
				animator = ValueAnimator.ofInt(fromOffset, toOffset);
				animator.setDuration(SCROLL_DURATION);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						int nextOffset = (int) animation.getAnimatedValue();
						// Scrolls only the difference from startOffset; onScrolled then adds the
						// same dx to startOffset, so startOffset tracks the animated value frame
						// by frame.
						recyclerView.scrollBy(nextOffset - startOffset, 0);
					}
				});
				animator.addListener(new SnapAnimatorListener(this, velocityX));
			} else {
				animator.cancel();
				animator.removeAllListeners();
				animator.addListener(new SnapAnimatorListener(this, velocityX));
				animator.setIntValues(fromOffset, toOffset);
			}
			animator.start();
			return true;
		}
	}
}
