/*
 * A SwitchButton that differs only in the layout it inflates, the small-status settings switch
 * layout.
 */
package com.opera.android.settings;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LayoutIds;

public class SwitchButtonSmallStatus extends SwitchButton {

    public SwitchButtonSmallStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return LayoutIds.settings_switch_button_small_status;
    }
}
