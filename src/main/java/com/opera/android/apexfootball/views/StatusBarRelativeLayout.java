package com.opera.android.apexfootball.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** A RelativeLayout drawn under the status bar that keeps its content below it by top padding. */
public class StatusBarRelativeLayout extends RelativeLayout {
    public StatusBarRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final int baseTop = getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            view.setPadding(view.getPaddingLeft(), baseTop + top, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
    }
}
