package com.opera.android.news.social.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * The hint laid over a video post that a double tap likes it: a dimmed layer with the hint text
 * in its middle. The post hides it once the user has tapped it.
 */
public class DoubleClickGuideView extends FrameLayout {
    public DoubleClickGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        TextView hint = new TextView(context);
        hint.setText(R.string.video_double_click_guide);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(16);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
