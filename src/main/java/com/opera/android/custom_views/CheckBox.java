package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A text with a check mark: an icon at its start and, while checked, the check mark at its end.
 * The listener hears every change of the checked state.
 */
public class CheckBox extends StylingTextView {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBox checkBox);
    }

    public boolean checked;
    @Nullable
    private Drawable icon;
    @Nullable
    private Drawable checkMark;
    private boolean relative = true;
    @Nullable
    private OnCheckedChangeListener listener;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** The icon at the start, the check mark shown at the end while checked, and whether start and end follow the layout direction. */
    public void setButtonDrawables(@Nullable Drawable icon, @Nullable Drawable checkMark, boolean relative) {
        this.icon = icon;
        this.checkMark = checkMark;
        this.relative = relative;
        refreshDrawables();
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawables();
        if (listener != null) {
            listener.onCheckedChanged(this);
        }
    }

    private void refreshDrawables() {
        Drawable end = checked ? checkMark : null;
        if (relative) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, end, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(icon, null, end, null);
        }
    }
}
