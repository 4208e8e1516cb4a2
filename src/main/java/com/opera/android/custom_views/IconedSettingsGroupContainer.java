package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The column of icon choices of a settings dialog. The dialog hands it its window, the view the
 * dialog is laid out against and the width a tablet dialog gives up, for its layout listener.
 */
public class IconedSettingsGroupContainer extends LinearLayout {
    @Nullable
    public Window window;
    @Nullable
    public View contentView;
    public int widthDecrement;

    public IconedSettingsGroupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
