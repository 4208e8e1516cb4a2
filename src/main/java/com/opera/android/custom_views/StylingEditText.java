package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import unnamed.ObservableEditText;

/** The app's text field: it reports focus and search keys, and tells a listener when the selection moves. */
public class StylingEditText extends ObservableEditText {
    /** Told when the selection (the cursor) of the field moves. */
    public interface ClearListener {
        void onClear();
    }

    @Nullable
    private ClearListener selectionListener;

    public StylingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectionChangedListener(@Nullable ClearListener listener) {
        selectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectionListener != null) {
            selectionListener.onClear();
        }
    }
}
