/*
 * An AppBarLayout that clears its outline provider as soon as it is constructed, so the bar casts
 * no elevation shadow.
 */
package com.opera.android.startpage.common;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class NoOutlineAppBarLayout extends AppBarLayout {

    public NoOutlineAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeOutline();
    }

    public void removeOutline() {
        setOutlineProvider(null);
    }
}
