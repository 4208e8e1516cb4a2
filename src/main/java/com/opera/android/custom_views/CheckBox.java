package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A text with a check mark: an icon at its start and, while checked, the check mark at its end.
 * The icon may be given in XML (drawableStart); the view's drawable state holds state_checked while
 * checked, so a selector icon follows it. The listener hears every change of the checked state.
 */
public class CheckBox extends StylingTextView {
    private static final int[] CHECKED_STATE = { android.R.attr.state_checked };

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
        icon = getStartDrawable();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(states, CHECKED_STATE) : states;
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
        refreshDrawableState();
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
