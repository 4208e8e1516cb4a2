/*
 * An edit text that can draw its own underline, thicker when focused or pressed and coloured by
 * error state or a line colour list. It adds dark_theme to its drawable state and turns off
 * horizontal scrolling for an empty single-line field with right gravity. Accessibility gets the
 * hint as its text while the field is empty. The line colour comes from the theme unless the
 * layout sets line_color, and theme changes rebuild only the theme-derived list.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.accessibility.AccessibilityNodeInfo;

import com.opera.android.ThemeManager;

import unnamed.AttrIds;
import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DimenIds;
import unnamed.LineDrawer2;
import unnamed.MaterialEditText;
import unnamed.StyleableIds;
import unnamed.ThemeColors;

public class TextDirectionEditText extends MaterialEditText implements ThemeManager.ThemeListener {
	public static final int[] darkThemeState = { AttrIds.dark_theme };

	/**
	 * Pixel sizes read once from dimension resources.
	 */
	public final int lineBottomMargin;
	public final int lineHeightNormal;
	public final int lineHeightActive;
	public ColorStateList lineColor;
	public final int errorColor;
	/**
	 * onDraw draws the underline only when this is true; it is read from material_theme and
	 * defaults to false.
	 */
	public boolean materialTheme;
	/**
	 * Set once the layout supplies line_color, after which theme changes leave lineColor alone.
	 */
	public boolean hasCustomLineColor;
	public boolean hasError;

	public TextDirectionEditText(Context context, AttributeSet attributeset) {
		super(context, attributeset);

		lineBottomMargin = getResources().getDimensionPixelSize(DimenIds.edit_text_line_bottom_margin);
		lineHeightNormal = getResources().getDimensionPixelSize(DimenIds.edit_text_line_height_normal);
		lineHeightActive = getResources().getDimensionPixelSize(DimenIds.edit_text_line_height_active);

		errorColor = ContextColors.getColor(getContext(), ColorResources2.edit_text_form_error);
		if (!hasCustomLineColor) {
		    // Built from a muted white or black, picked by the current theme, plus the accent
		    // colour.
		    lineColor = ThemeColors.createColorStateList(
				    ContextColors.getColor(getContext(),
							    ThemeManager.isDarkTheme ? ColorResources2.white_12 : ColorResources2.black_12
				    ),
				    ThemeManager.accentColor
		    );
		}

		if (attributeset != null) {
			final TypedArray a =
					context.obtainStyledAttributes(attributeset, StyleableIds.OperaTheme);
			materialTheme = a.getBoolean(StyleableIds.OperaTheme_material_theme, materialTheme);
			a.recycle();

			final TypedArray customValues =
					context.obtainStyledAttributes(attributeset, StyleableIds.TextDirectionEditText);
			if (customValues.hasValue(StyleableIds.TextDirectionEditText_line_color)) {
				lineColor = customValues.getColorStateList(StyleableIds.TextDirectionEditText_line_color);
				hasCustomLineColor = true;
			}
			customValues.recycle();
		}
	}

	public void setErrorState(boolean hasError) {
		this.hasError = hasError;
		invalidate();
	}

	public final void updateScrolling() {
		// Multi-line fields are left as they are.
		if ((getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
			return;
		}
		boolean isGravityToTheRight = (getGravity() & Gravity.RIGHT) == Gravity.RIGHT;
		// Right gravity with empty text gives false, so the cursor can sit at the right; any text,
		// or other gravity, turns scrolling on.
		boolean scrollingToTheLeft = !TextUtils.isEmpty(getText()) || !isGravityToTheRight;
		setHorizontallyScrolling(scrollingToTheLeft);
	}

	@Override
	public final void onThemeChanged() {
		refreshDrawableState();
		if (!hasCustomLineColor) {
			lineColor = ThemeColors.createColorStateList(
					ContextColors.getColor(getContext(),
							ThemeManager.isDarkTheme ? ColorResources2.white_12 : ColorResources2.black_12
					),
					ThemeManager.accentColor
			);
		}
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Reserves the slot that mergeDrawableStates fills below.
		extraSpace += ThemeManager.isDarkTheme ? 1 : 0;

		int[] drawableState = super.onCreateDrawableState(extraSpace);
		if (ThemeManager.isDarkTheme) {
			// mergeDrawableStates writes into the array it is given, so the result need not be
			// reassigned.
			mergeDrawableStates(drawableState, darkThemeState);
		}
		return drawableState;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!materialTheme) {
			return;
		}

		boolean stateFocused = isFocused() || isPressed();

		// The canvas is shifted by the scroll offset, so adding scrollX keeps the line under the
		// visible area.
		int left = getScrollX();
		int right = left + getWidth();

		// The line sits lineBottomMargin above the bottom edge and is thicker while focused or
		// pressed.
		int top = getHeight() - lineBottomMargin;
		int bottom = top + (stateFocused ? lineHeightActive : lineHeightNormal);

		int horizontalOffeset = getPaddingLeft();
		left += horizontalOffeset;
		right -= getPaddingRight();

		// An error overrides the list; 0 is the fallback when no state matches.
		int resultLineColor = hasError ? errorColor : this.lineColor.getColorForState(getDrawableState(), 0);

		LineDrawer2.drawLine(left, top, right, bottom, canvas, resultLineColor);
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Adding or clearing text can flip the scrolling rule.
		updateScrolling();
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		// Report the hint as the text while the field is empty
		CharSequence text = TextUtils.isEmpty(getText()) ? getHint() : getText();
		info.setText(text);
	}

	@Override
	public final void onRtlPropertiesChanged(int layoutDirection) {
		super.onRtlPropertiesChanged(layoutDirection);
		refreshDrawableState();
		updateScrolling();
	}
}
