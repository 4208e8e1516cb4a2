/*
 * A view whose drawable state gains dark_theme while ThemeManager reports a dark theme outside
 * edit mode; onThemeChanged rebuilds that state.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.ThemeManager;

import unnamed.AttrIds;

public class StylingView extends View implements ThemeManager.ThemeListener {
	public static final int[] darkThemeState = { AttrIds.dark_theme };

	public StylingView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	public final void onThemeChanged() {
		refreshDrawableState();
	}

	@Override
	public final int[] onCreateDrawableState(int extraSpace) {
		// A slot is reserved only when dark_theme will be merged, as mergeDrawableStates needs
		// that free space.
		extraSpace += ((isInEditMode() || !ThemeManager.isDarkTheme) ? 0 : 1);
		return (isInEditMode() || !ThemeManager.isDarkTheme)
				? super.onCreateDrawableState(extraSpace)
				: mergeDrawableStates(super.onCreateDrawableState(extraSpace), darkThemeState);
	}
}
