/*
 * Root container that keeps drawing and touch dispatch running when the view tree throws a
 * NullPointerException, reporting only the first failure of each kind through ErrorReporter. It
 * can paint a border over all children. During onMeasure it sets a measuring flag. While that flag
 * is set, getChildAt returns a placeholder instead of null, and removing a child reports an
 * IllegalStateException before the removal still goes ahead.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import unnamed.ErrorReporter;
import unnamed.DimenUtil;
import unnamed.TouchGuard;
import unnamed.DrawUtils;
import unnamed.SimInfo;
import unnamed.ThreadUtils;

public class RootView extends KeyboardDetectingRelativeLayout
{
	@NonNull public final TouchGuard touchGuard = new TouchGuard();
	/**
	 * Set once the first dispatchDraw NullPointerException is reported and never cleared, so later
	 * draw failures on this instance stay silent.
	 */
	public boolean dispatchDrawErrorLogged;
	/**
	 * Same one-shot rule as dispatchDrawErrorLogged, but for exceptions thrown during touch
	 * dispatch.
	 */
	public boolean touchErrorLogged;

	/**
	 * True only while super.onMeasure runs inside onMeasure; getChildAt, removeView and
	 * removeViewInLayout read it.
	 */
	public boolean measuring;
	/**
	 * Border thickness in pixels. It stays 0 unless the SIM state has borders enabled at
	 * construction, and 0 turns off the border drawing in dispatchDraw.
	 */
	public int borderWidth;
	public boolean startPageVisible = false;

	public RootView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		SimInfo.SimState simState = SimInfo.instance.simState;
		// The SIM state may be absent, in which case no border is set.
		if (simState != null && simState.bordersEnabled)
		{
			borderWidth = (int) DimenUtil.dpToPx(3.0F);
		}
	}

	@Override
	public final void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
		} catch (@NonNull NullPointerException e) {
			// Only the first failure is reported.
			if (!this.dispatchDrawErrorLogged) {
				this.dispatchDrawErrorLogged = true;
				ErrorReporter.report(e);
			}
		}

		// The border is drawn after the children, so it sits on top of them.
		if (borderWidth > 0)
		{
			float r = getWidth(), b = getHeight();
			int w = borderWidth;
			// The lock keeps other code that locks DrawUtils.class from changing the style or
			// colour of the static paint while these rectangles draw.
			synchronized (DrawUtils.class)
			{
				Paint p = DrawUtils.paint;
				p.setStyle(Paint.Style.FILL);
				p.setColor(-1436075337);
				// The left and right strips span the full height, and the top and bottom strips
				// fit between them, so corners are painted once. For a 300x500 view with w = 9:
				// left x 0..9, right x 291..300, top x 9..291 y 0..9, bottom x 9..291 y 491..500.
				if (w > 0) canvas.drawRect(  0,   0, 0+w, b  , p);
				if (w > 0) canvas.drawRect(r-w,   0,   r  , b  , p);
				if (w > 0) canvas.drawRect(0+w,   0, r-w, 0+w, p);
				if (w > 0) canvas.drawRect(0+w, b-w, r-w,   b  , p);
			}
		}
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Stays false when super throws, so a failed dispatch reports the event as not handled.
		boolean superDispatch = false;
		// NullPointerExceptions thrown while dispatching are swallowed;
		// only the first one is reported.
		try
		{
			superDispatch = super.dispatchTouchEvent(ev);
		}
		catch (NullPointerException e)
		{
			if (!this.touchErrorLogged) {
				this.touchErrorLogged = true;
				ErrorReporter.report(e);
			}
		}

		if (startPageVisible)
		{
			Handler handler = ThreadUtils.mainHandler;
		}
		Handler handler = ThreadUtils.mainHandler;

		return superDispatch;
	}

	@Override
	public final View getChildAt(int index)
	{
		// Outside measurement this is plain ViewGroup behaviour, including null for an index with
		// no child.
		if (!measuring)
			return super.getChildAt(index);

		// While measuring, return an empty stub view instead of null.
		View child = super.getChildAt(index);
		if (child != null) return child;

		// Each call makes a new detached view with 0x0 layout params, so code running during
		// measurement gets a non-null child that takes no space.
		View dummy = new View(getContext());
		dummy.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
		return dummy;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The flag brackets the whole measure pass of this layout and its children.
		measuring = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuring = false;
	}

	@Override
	public final void removeView(View child) {
		// Removal during measurement is reported but still carried out.
		if (measuring)
			ErrorReporter.report(new IllegalStateException("#removeView while #onMeasure"));
		super.removeView(child);
	}

	@Override
	public final void removeViewInLayout(View child) {
		if (measuring)
			ErrorReporter.report(new IllegalStateException("#removeView while #onMeasure"));
		super.removeViewInLayout(child);
	}

	/**
	 * Only stores the flag, which dispatchTouchEvent reads.
	 */
	public void setStartPageVisible(boolean enable) {
		this.startPageVisible = enable;
	}
}
