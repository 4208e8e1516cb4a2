package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A layout cut to a rectangle with rounded corners of the radius its layout gives ({@code android:radius}). */
public class ArcRectRelativeLayout extends RelativeLayout {
    private static final int[] ATTRS = { android.R.attr.radius };

    public ArcRectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        final float radius = a.getDimension(0, 0f);
        a.recycle();
        if (radius > 0f) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            setClipToOutline(true);
        }
    }
}
