package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ContextResources;
import unnamed.DrawableIds;

/** A menu row that a tap checks or unchecks; the check mark shows at its end while it is checked. */
public class DropDownCheckbox extends CheckBox {
    public DropDownCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawables(null, ContextResources.getDrawable(context, DrawableIds.glyph_file_browser_layout_check), true);
    }

    /** Flips the checked state before the click listener hears the tap, so it reads the new state. */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }
}
