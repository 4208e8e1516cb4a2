/*
 * A text view that adds private-mode, dark-theme and landscape entries to its drawable state,
 * tints its compound drawables from that state before every draw, and loads compound drawables
 * from its own styled attributes. Private-mode, theme, configuration and layout-direction changes
 * all call refreshDrawableState. That call rebuilds the state through onCreateDrawableState and
 * then reaches drawableStateChanged, which passes the new state to the tint helper. A click that
 * super handles is also posted as an event.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.opera.android.EventDispatcher2;
import com.opera.android.ThemeManager;

import unnamed.AttrIds;
import unnamed.DrawableClicker;
import unnamed.DrawableUtils;
import unnamed.PrivateModeAware;
import unnamed.StyleableIds;
import unnamed.ViewClickEvents;
import unnamed.ViewDrawableTintHelper;

public class StylingTextView extends AppCompatTextView implements PrivateModeAware, ThemeManager.ThemeListener {
	/**
	 * Single-entry state sets merged into the drawable state, so selectors can match dark theme,
	 * private mode and landscape.
	 */
	public static final int[] darkThemeState = { AttrIds.dark_theme };
	public static final int[] privateModeState = { AttrIds.private_mode };
	public static final int[] landscapeModeState = { AttrIds.landscape_mode };

	/**
	 * Tints compound drawables by index in draw(); its state is refreshed from
	 * drawableStateChanged and cleared on configuration changes.
	 */
	public final ViewDrawableTintHelper drawableTinter = new ViewDrawableTintHelper(4, this);
	@NonNull
	public final DrawableClicker drawableClicker = new DrawableClicker(this);
	/**
	 * While true, private_mode is in the drawable state; change it through setPrivateMode so the
	 * state gets rebuilt.
	 */
	public boolean privateMode;

	public StylingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after super, so drawables already set from the standard attributes exist and are
		// kept for any side the custom attributes leave empty.
		applyStyledDrawables(context, attrs);
	}

	public StylingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyStyledDrawables(context, attrs);
	}

	/**
	 * Bounds are set only when empty, since setCompoundDrawables draws with the bounds as given
	 * and a fresh drawable would otherwise have zero size.
	 */
	private static void setIntrinsicSize(@Nullable Drawable d) {
		if (d != null && d.getBounds().isEmpty()) {
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		}
	}

	@Override
	public void setPrivateMode(boolean privateMode) {
		// An unchanged value returns early and skips a needless state rebuild.
		if (this.privateMode == privateMode) {
			return;
		}

		this.privateMode = privateMode;
		refreshDrawableState();
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// One free slot is reserved for each state merged below, because mergeDrawableStates needs
		// that space; with private mode, dark theme and landscape all on, three slots are added.
		// Edit mode never reports dark theme.
		extraSpace += (privateMode ? 1 : 0) + (((isInEditMode() || !ThemeManager.isDarkTheme)) ? 0 : 1) + (landscape ?
				1 :
				0);

		int[] states = super.onCreateDrawableState(extraSpace);
		if (privateMode) {
			states = mergeDrawableStates(states, privateModeState);
		}
		if (!(isInEditMode() || !ThemeManager.isDarkTheme)) {
			states = mergeDrawableStates(states, darkThemeState);
		}
		return landscape ? mergeDrawableStates(states, landscapeModeState) : states;
	}

	@SuppressLint("WrongCall")
	@Override
	public final void draw(Canvas canvas) {
		final Drawable[] drawables = getCompoundDrawables();
		final ViewDrawableTintHelper drawableTinter = this.drawableTinter;
		// The helper's view is this view, so this is the current drawable state.
		final int[] drawableState = drawableTinter.view.getDrawableState();
		// Indexes 0 to 3 are left, top, right, bottom; tinting before super.draw makes the
		// drawables show the colours of the current state.
		for (int i = 0; i < drawables.length; ++i) {
			if (drawables[i] != null) {
				drawableTinter.applyTint(drawableState, i, drawables[i]);
			}
		}
		super.draw(canvas);
	}

	@Override
	public void onThemeChanged() {
		// The dark theme state comes from ThemeManager, so the drawable state is rebuilt.
		refreshDrawableState();
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
		// Superclass construction can call this before field initializers run, while the field is
		// still null.
		if (drawableTinter == null) {
			return;
		}

		drawableTinter.refreshState();
	}

	/**
	 * Sets the start and end compound drawables, each at its intrinsic size unless it has bounds; relative
	 * false places them left and right instead of by layout direction.
	 */
	public void setStartEndDrawables(@Nullable Drawable start, @Nullable Drawable end, boolean relative) {
		setIntrinsicSize(start);
		setIntrinsicSize(end);
		if (relative) {
			setCompoundDrawablesRelative(start, null, end, null);
		} else {
			setCompoundDrawables(start, null, end, null);
		}
	}

	@NonNull
	public DrawableClicker getDrawableClicker() {
		return drawableClicker;
	}

	@Nullable public Drawable getEndDrawable() {
		// Relative order is start, top, end, bottom, so index 2 is the end drawable.
		return getCompoundDrawablesRelative()[2];
	}

	@Nullable public Drawable getStartDrawable() {
		return getCompoundDrawablesRelative()[0];
	}

	public void setDrawableColorStateList(ColorStateList csl) {
		drawableTinter.setTintList(csl);
	}

	@Override
	public boolean performClick() {
		// The event is posted only when super reports that a click listener ran.
		if (super.performClick()) {
			EventDispatcher2.post(new ViewClickEvents.Click(this));
			return true;
		}
		return false;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public void setColorFilter(@Nullable ColorFilter cf) {
		// The filter applies to the text paint; invalidate redraws with it.
		getPaint().setColorFilter(cf);
		invalidate();
	}

	public void setVerticalGravity(int verticalGravity) {
		// Horizontal bits are kept and vertical bits replaced; START|TOP with CENTER_VERTICAL
		// gives START|CENTER_VERTICAL, and any horizontal bits in the argument are dropped.
		setGravity(getGravity() & ~Gravity.VERTICAL_GRAVITY_MASK | verticalGravity & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A new orientation can change the landscape state, so the helper is reset before the
		// state is rebuilt.
		drawableTinter.clearDrawables();
		refreshDrawableState();
	}

	@Override
	public final void onRtlPropertiesChanged(int layoutDirection) {
		super.onRtlPropertiesChanged(layoutDirection);
		refreshDrawableState();
	}

	public final void applyStyledDrawables(@NonNull Context context, @Nullable AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.StylingTextView);
		// The image_color attribute supplies the tint the helper applies in draw().
		drawableTinter.loadFromArray(a, StyleableIds.StylingTextView_image_color);

		// An id of 0 means the attribute is absent, and that side gets no new drawable.
		final int startId = a.getResourceId(StyleableIds.StylingTextView_drawableStart, 0);
		final int topId = a.getResourceId(StyleableIds.StylingTextView_drawableTop, 0);
		final int endId = a.getResourceId(StyleableIds.StylingTextView_drawableEnd, 0);
		final int bottomId = a.getResourceId(StyleableIds.StylingTextView_drawableBottom, 0);
		// The ids are already read out, so the array can be recycled before the drawables load.
		a.recycle();

		final Drawable start = startId != 0 ? DrawableUtils.getDrawable(context, startId) : null;
		final Drawable top = topId != 0 ? DrawableUtils.getDrawable(context, topId) : null;
		final Drawable end = endId != 0 ? DrawableUtils.getDrawable(context, endId) : null;
		final Drawable bottom = bottomId != 0 ? DrawableUtils.getDrawable(context, bottomId) : null;

		// When no attribute is set, the existing drawables are left untouched.
		if (start != null || top != null || end != null || bottom != null) {
			// Unspecified drawables should just reuse current drawables.
			setIntrinsicSize(start);
			setIntrinsicSize(top);
			setIntrinsicSize(end);
			setIntrinsicSize(bottom);
			final Drawable[] drawables = getCompoundDrawablesRelative();
			setCompoundDrawablesRelative(
					start == null ? drawables[0] : start,
					top == null ? drawables[1] : top,
					end == null ? drawables[2] : end,
					bottom == null ? drawables[3] : bottom);
		}
	}

	/**
	 * With updateIntrinsicSize false the caller must supply bounds. Top and bottom are kept, and
	 * placement is always relative.
	 */
	public final void setStartAndEndDrawables(
			@Nullable Drawable start, @Nullable Drawable end, boolean updateIntrinsicSize) {
		if (updateIntrinsicSize) {
			setIntrinsicSize(start);
			setIntrinsicSize(end);
		}
		final Drawable[] drawables = getCompoundDrawablesRelative();
		setCompoundDrawablesRelative(start, drawables[1], end, drawables[3]);
	}
}
