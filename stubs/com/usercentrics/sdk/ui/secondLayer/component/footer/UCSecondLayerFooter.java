// Stand-in for the Usercentrics consent SDK (not served): the second layer's footer, a vertical group of the buttons and switch the layout puts in it.
package com.usercentrics.sdk.ui.secondLayer.component.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UCSecondLayerFooter extends LinearLayout {
    public UCSecondLayerFooter(Context context) {
        this(context, null);
    }

    public UCSecondLayerFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
