package com.opera.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row that shows a caption and, below it, the current value of its setting. A row
 * with an icon is {@link Style#Iconed}; its dot and "new" indicator are hidden until shown.
 */
public class StatusButton extends LinearLayout {
    public enum Style {
        Plain, Iconed
    }

    public final TextView caption;
    public final TextView status;
    public final View statusDot;
    public final View newIndicator;
    private final Style style;

    public StatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
        Drawable icon = null;
        CharSequence text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text, android.R.attr.icon });
            text = a.getText(0);
            icon = a.getDrawable(1);
            a.recycle();
        }
        style = icon != null ? Style.Iconed : Style.Plain;
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        caption = new TextView(context);
        caption.setText(text);
        caption.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        status = new TextView(context);
        status.setVisibility(GONE);
        texts.addView(caption);
        texts.addView(status);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        statusDot = indicator(context, 8);
        newIndicator = indicator(context, 10);
    }

    private View indicator(Context context, int sizeDp) {
        View v = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFE53935);
        v.setBackground(dot);
        v.setVisibility(GONE);
        int size = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.setMarginStart(size);
        addView(v, lp);
        return v;
    }

    public Style getStyle() {
        return style;
    }

    public CharSequence getCaption() {
        return caption.getText();
    }

    public void setStatus(CharSequence text) {
        status.setText(text);
        status.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
