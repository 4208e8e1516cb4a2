// Stand-in for the Usercentrics consent SDK (not served): the SDK's consent switch.
package com.usercentrics.sdk.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class UCToggle extends SwitchCompat {
    public UCToggle(Context context) {
        super(context);
    }

    public UCToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
