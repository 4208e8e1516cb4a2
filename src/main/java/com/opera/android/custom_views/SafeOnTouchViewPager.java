/*
 * RTL-aware ViewPager that catches IllegalArgumentException from touch handling and treats the
 * event as unhandled instead of letting it propagate. Interception is skipped during a fake drag.
 * The static errorLogged flag means only the first caught exception in the process is reported,
 * across all instances.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.RtlViewPager;

import unnamed.ErrorReporter;

public class SafeOnTouchViewPager extends RtlViewPager {

	public SafeOnTouchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException ignore) {
			logTouchError(ignore);
		}

		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// During a fake drag touches are never intercepted, which leaves them to the children.
		if (isFakeDragging())
			return false;

		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException ignore) {
			logTouchError(ignore);
		}

		return false;
	}
	/**
	 * Static, so it is shared by every pager in the process and never reset.
	 */
	public static boolean errorLogged;

	// Don't flood error reporter with this same error.
	public static void logTouchError(@NonNull IllegalArgumentException ex) {
		if (!errorLogged) {
			errorLogged = true;
			ErrorReporter.reportSampled(ex, 1.0f);
		}
	}
}
