/*
 * Draws five stars in a row from one tinted drawable. Stars are filled up to the rating, and the
 * star the rating falls inside gets half a fill. Each star is drawn with one of two modulate
 * filters while the canvas moves right by the star width plus spacing. onMeasure sizes the view to
 * exactly that row plus padding.
 */
package com.opera.android.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.opera.android.custom_views.ExtraClickFrameLayout;

import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DimenUtil;
import unnamed.DrawableUtils;
import unnamed.ResourceIds3;

/**
 * A standard star rating view
 */
public class AdStarRatingView extends ExtraClickFrameLayout {
	public final int starSpacing;

	@NonNull
	public final Drawable starDrawable;

	public final ColorFilter selectedFilter;
	public final ColorFilter unselectedFilter;

	public final Rect starClipRect = new Rect();

	public double rating;

	public AdStarRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FrameLayout skips onDraw by default, so without this no stars would appear.
		setWillNotDraw(false);

		// Mutated, so setting the color filter does not change other users of the same drawable.
		starDrawable = DrawableUtils.getDrawable(context, ResourceIds3.glyph_ad_star).mutate();

		selectedFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
				ContextColors.getColor(getContext(), ColorResources2.ad_star_selected_color),
				BlendModeCompat.MODULATE);
		unselectedFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
				ContextColors.getColor(getContext(), ColorResources2.grey300),
				BlendModeCompat.MODULATE);
		starSpacing = (int) DimenUtil.dpToPx(2);

		// The left half of one star, in star-local coordinates, used to draw the partial fill.
		starClipRect.set(0, 0, starDrawable.getIntrinsicWidth() / 2,
				starDrawable.getIntrinsicHeight());
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centers the star vertically between the paddings. For example, height 40, padding 4 and
		// 4, and star height 24 give (4+40-4-24)/2 = 8.
		int paddingY = getPaddingTop() + getHeight() - getPaddingBottom()
				- starDrawable.getIntrinsicHeight();
		int top = paddingY / 2;
		int left = getPaddingLeft();
		int savedCount = canvas.save();
		canvas.translate(left, top);
		for (int i = 1; i <= 5; i++) {
			starDrawable.setColorFilter(
					i <= rating ? selectedFilter : unselectedFilter);
			starDrawable.draw(canvas);
			// Any fraction gets the same half fill. A rating of 3.2 or 3.9 both show three full
			// stars, a half-filled fourth and a grey fifth.
			if (rating < i && rating > i - 1) {
				canvas.save();
				starDrawable.setColorFilter(selectedFilter);
				canvas.clipRect(starClipRect);
				starDrawable.draw(canvas);
				canvas.restore();
			}
			canvas.translate(starDrawable.getIntrinsicWidth() + starSpacing, 0);
		}
		canvas.restoreToCount(savedCount);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the measure specs. For example, a 24 px star with 4 px spacing gives 5*24 + 4*4
		// = 136, plus horizontal padding.
		int width = 5 * starDrawable.getIntrinsicWidth()
				+ (5 - 1) * starSpacing;

		width += getPaddingLeft() + getPaddingRight();
		int height = starDrawable.getIntrinsicHeight()
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, height);
	}

	public void setStarRating(double newRating) {
		// Values outside 0 to 5 are ignored and the current rating is kept. NaN passes both
		// checks.
		if (!(newRating < 0) && !(newRating > 5)) {
			rating = newRating;
			invalidate();
		}
	}
}
