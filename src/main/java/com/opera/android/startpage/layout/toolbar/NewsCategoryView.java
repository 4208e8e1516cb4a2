/*
 * Category tab text. When useThemeColor is on, it shows the accent color while selected and the
 * theme_text_secondary color list otherwise, and re-applies this on selection and theme changes.
 */
package com.opera.android.startpage.layout.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.ThemeManager;

import unnamed.ContextColors;
import unnamed.ResourceIds3;
import unnamed.StyleableIds;

public class NewsCategoryView extends StylingTextView {

    /**
     * Defaults to true when the XML attribute is absent. It stays false when the view is built
     * without attributes, which leaves the text color untouched.
     */
    public boolean useThemeColor;

    public NewsCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    StyleableIds.NewsCategoryView);
            useThemeColor = ta.getBoolean(
                    StyleableIds.NewsCategoryView_useThemeColorAsSelected, true);
            ta.recycle();
        }

        updateTextColor();
    }

    @Override
    public void onThemeChanged() {
        refreshDrawableState();
        updateTextColor();
    }

    public final void updateTextColor() {
        if (!useThemeColor) {
            return;
        }
        if (isSelected()) {
            setTextColor(ThemeManager.accentColor);
        } else {
            setTextColor(ContextColors.getColorStateList(getContext(),
                    ResourceIds3.theme_text_secondary));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Skips redundant work. super.setSelected runs before updateTextColor so isSelected
        // already reports the new value.
        if (selected == isSelected()) {
            return;
        }
        invalidate();
        super.setSelected(selected);
        updateTextColor();
    }
}
