/*
 * Horizontal LinearLayoutManager that scales, dims and fades every attached child according to its
 * distance from the list's horizontal centre. It does this after each layout pass and after each
 * horizontal scroll that moved content. Dimming uses a ColorDrawable overlay kept in a view tag
 * and reused on later passes. Fading sets focusAlpha on ScalableItemViewHolder holders, looked up
 * through the RecyclerView the provider holds.
 */
package com.opera.android.custom_views;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.common.SnappingRecyclerView;

import unnamed.ScalableItemViewHolder;
import unnamed.ViewIds;
import unnamed.RecyclerViewProvider;

public class ScaleLayoutManager extends LinearLayoutManager {

	@NonNull
	public final RecyclerViewProvider recyclerRef;

	/**
	 * Creates a horizontal ScaleLayoutManager.
	 */
	public ScaleLayoutManager(@NonNull RecyclerViewProvider recyclerFacade) {
		super(null, HORIZONTAL, false);
		this.recyclerRef = recyclerFacade;
	}

	// Scales down and dims children the further they are from the horizontal centre.
	public final void applyScale() {
		// Half the width is the centre x. It is 0 before the first measure, and returning then
		// avoids dividing by zero below.
		float scaleLeftOffset = getWidth() / 2.f;
		if (scaleLeftOffset == 0)
			return;

		final float apiScaleSize = 1.65f;

		// Distances are capped at 1.65 half-widths, so every item at or beyond the cap gets the
		// same minimum scale, strongest dim and lowest alpha.
		float scaleSize = apiScaleSize * scaleLeftOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view == null) continue;

			int left = getDecoratedLeft(view);
			int right = getDecoratedRight(view);
			float viewCentre = (right + left) / 2.0f;
			float viewLeftOffset = Math.abs(scaleLeftOffset - viewCentre);

			viewLeftOffset = Math.min(scaleSize, viewLeftOffset);

			float scaleDownMagnitude =
					view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
							? 0.0667f
							: 0.1f;
			float scale;

			// Worked example: width 1000 gives centre 500 and cap 825. A child centred at 912.5 is
			// 412.5 away, so ratio is 0.5. In portrait its scale is 1 - 0.0667 * 0.5, about 0.967,
			// the overlay alpha is 76 of 255, and the focus alpha is 0.5.
			scale = 1 - scaleDownMagnitude * viewLeftOffset / scaleSize;

			view.setScaleX(scale);
			view.setScaleY(scale);

			float ratio = viewLeftOffset / scaleSize;
			// The cap keeps ratio within 0..1, so the white overlay's alpha stays between 0 and
			// 153.
			int color = 0xffffff | ((int) (153.0f * ratio) << 24);
			int viewId = view.getId();

			// Views with the ad placeholder id get no dimming overlay but are still scaled and
			// faded.
			if (viewId != ViewIds.ad_placeholder) {
				// The overlay is kept in a tag so later passes reuse one drawable instead of
				// adding another overlay each time. Bounds are reset on every pass in case the
				// view changed size.
				Object tag = view.getTag(ViewIds.overlay_drawable_id);
				if (tag instanceof ColorDrawable) {
					ColorDrawable overlay = (ColorDrawable) tag;
					overlay.setColor(color);
					overlay.setBounds(0, 0, view.getWidth(), view.getHeight());
				} else {
					ColorDrawable overlay = new ColorDrawable(color);
					overlay.setBounds(0, 0, view.getWidth(), view.getHeight());
					view.getOverlay().add(overlay);
					view.setTag(ViewIds.overlay_drawable_id, overlay);
				}
			}

			float alpha = 1 - ratio;
            SnappingRecyclerView recyclerView = (SnappingRecyclerView) recyclerRef.recyclerView;
			RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
			if (holder instanceof ScalableItemViewHolder) {
				ScalableItemViewHolder newsHolder = (ScalableItemViewHolder) holder;
				// applyFocusAlpha runs only when the value actually changes.
				if (newsHolder.focusAlpha != alpha) {
					newsHolder.focusAlpha = alpha;
					newsHolder.applyFocusAlpha();
				}
			}
		}
	}

	@Override
	public final int scrollHorizontallyBy(int dx, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
		int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
		// Only a scroll that moved content triggers a new pass.
		if (getOrientation() == HORIZONTAL && scrolled != 0)
			applyScale();
		return scrolled;
	}

	@Override
	public final void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
		super.onLayoutChildren(recycler, state);
		applyScale();
	}

	public static final class ScaleConfig {
	}
}
