/*
 * Finishes a snap animation started by PagingFlingHelper.FlingHandler: a snap that changed page
 * notifies pageListener, and the helper's direction and distance state is reset for the next
 * gesture.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import unnamed.ViewUtils;

public final class SnapAnimatorListener extends AnimatorListenerAdapter {
	public final PagingFlingHelper.FlingHandler owner;
	public final int direction;

	public SnapAnimatorListener(PagingFlingHelper.FlingHandler owner, int direction) {
		this.owner = owner;
		this.direction = direction;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		owner.helper.lastDirection = owner.helper.scrolledDistance = 0;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		final PagingFlingHelper h = owner.helper;
		if (h.pageListener != null && direction != 0) {
			h.pageListener.onPageChanged(h.currentPage);
		}
		int lastDirection = h.lastDirection;
		int scrolledDistance = 0;
		if (ViewUtils.isRtl(h.recyclerView)) {
			if (direction == 0 && lastDirection < 0) {
				scrolledDistance = h.getSlideDistance() * -1;
			}
		} else {
			if (direction == 0 && lastDirection > 0) {
				scrolledDistance = h.getSlideDistance();
			}
		}
		h.scrolledDistance = scrolledDistance;
		// pendingDirection keeps lastDirection only after a snap with no page change that last
		// moved forward in LTR, or moved at all in RTL; computeDirection reads it on the next
		// gesture.
		h.pendingDirection = direction != 0 || (lastDirection <= 0
				&& (!ViewUtils.isRtl(h.recyclerView) || lastDirection >= 0))
				? 0 : lastDirection;
		h.lastDirection = 0;
	}
}
