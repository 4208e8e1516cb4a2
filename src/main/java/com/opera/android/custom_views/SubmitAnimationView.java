/*
 * Draws a grey circle, a coloured arc turning on it, and a check mark traced along its path. The
 * constructor reads the line width and colours, builds three stroke paints, and chains three
 * animators in one set: start angle, then sweep growing to a full circle, then progress from 0 to
 * 1. Each animator's update listener gets this view, and onDraw reads the fields it draws from.
 * onSizeChanged recomputes the circle, arc bounds and check path, and no check segment exists
 * before it runs.
 */
package com.opera.android.custom_views;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AnimationUpdater;
import unnamed.ProgressAnimationUpdater;
import unnamed.StyleableIds;
import unnamed.SweepAnimationUpdater;

public class SubmitAnimationView extends View {

	public static final int defaultFlags = 0;
	@NonNull
	public final RectF arcBounds = new RectF();
	@NonNull
	public final Paint bgPaint;
	public final int lineWidth;
	/**
	 * Set in onSizeChanged and zero before the first layout.
	 */
	public int width, height, centerX, centerY;
	//arc
	public float arcStartAngle = 0;
	/**
	 * Field initializers run before the constructor body, so this is also the sweep animator's
	 * start value.
	 */
	public float arcSweepAngle = 30;

	public float radius;

	@NonNull
	public final Paint arcPaint;

	/**
	 * Fraction of the check path drawn, from 0 to 1.
	 */
	public float pathProgress;
	@NonNull
	public Path checkPath = new Path();
	@NonNull
	private final Path segmentPath = new Path();
	public boolean showCheck = false;
	@NonNull
	public final Paint checkPaint;
	@Nullable
	public PathMeasure pathMeasure;
	public float pathLength;
	@NonNull
	public final AnimatorSet animatorSet = new AnimatorSet();

	public SubmitAnimationView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, defaultFlags);
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SubmitAnimationView);

		// Defaults to 3 px when the attribute is absent.
		lineWidth =
				a.getDimensionPixelOffset(StyleableIds.SubmitAnimationView_lineWidth, 3);
		final int lineColor = a.getColor(StyleableIds.SubmitAnimationView_lineColor,
				0xFF2DB67D);
		final int bgColor = a.getColor(StyleableIds.SubmitAnimationView_bgColor,
				0xFFBDBDBD);
		a.recycle();

		bgPaint = createPaint(lineWidth,bgColor);
		// The arc and the check share a colour but use separate Paint objects.
		arcPaint = createPaint(lineWidth, lineColor);
		checkPaint = createPaint(lineWidth, lineColor);

		ValueAnimator startAngleAnimator = ValueAnimator.ofFloat(0, 360);
		ValueAnimator sweepAnimator = ValueAnimator.ofFloat(arcSweepAngle, 360);
		ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1);

		startAngleAnimator.setDuration(500);
		startAngleAnimator.setStartDelay(0);
		// Two repeats make three 500 ms runs, so the spin lasts 1500 ms before the sweep and the
		// whole set takes 2500 ms.
		startAngleAnimator.setRepeatCount(2);
		startAngleAnimator.setInterpolator(new LinearInterpolator());
		startAngleAnimator.addUpdateListener(new AnimationUpdater(1, this));

		sweepAnimator.setDuration(500);
		sweepAnimator.setStartDelay(0);
		sweepAnimator.setInterpolator(new LinearInterpolator());
		sweepAnimator.addUpdateListener(new SweepAnimationUpdater(1, this));

		progressAnimator.setDuration(500);
		progressAnimator.addUpdateListener(new ProgressAnimationUpdater(1, this));

		// Nothing starts here; the set must be started from outside.
		animatorSet.playSequentially(startAngleAnimator, sweepAnimator, progressAnimator);
	}

	@NonNull
	public static Paint createPaint(int lineWidth, int paintColor) {
		final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		checkPaint.setStrokeWidth(lineWidth);
		checkPaint.setColor(paintColor);
		checkPaint.setAntiAlias(true);
		checkPaint.setStyle(Paint.Style.STROKE);
		return checkPaint;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// draw bg
		canvas.drawCircle(centerX, centerY, radius, bgPaint);
		// draw arc
		canvas.drawArc(arcBounds, arcStartAngle, arcSweepAngle, false, arcPaint);
		// draw a check
		final float length = pathLength * pathProgress;
		// getSegment appends to its destination, so the previous frame's segment is cleared first.
		segmentPath.reset();
		if (pathMeasure != null) {
			pathMeasure.getSegment(0, length, segmentPath, true);
		}
		if (showCheck) {
			canvas.drawPath(segmentPath, checkPaint);
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		centerX = width / 2;
		centerY = height / 2;
		// Integer halving, then inset by the line width: a 100x80 view with lineWidth 3 gives 40 -
		// 3 = 37.
		radius = Math.min(width, height) / 2 - lineWidth;

		arcBounds.left = centerX - radius;
		arcBounds.top = centerY - radius;
		arcBounds.right = centerX + radius;
		arcBounds.bottom = centerY + radius;

		checkPath.reset();
		// Integer division rounds each point down. At 100x100 the check runs (36,50) to (50,60) to
		// (66,33).
		checkPath.moveTo(width / 8 * 3, height / 2);
		checkPath.lineTo(width / 2, height / 5 * 3);
		checkPath.lineTo(width / 3 * 2, height / 3);

		// Not closed, so the length covers only the two strokes.
		pathMeasure = new PathMeasure(checkPath, false);
		pathLength = pathMeasure.getLength();
	}
}
