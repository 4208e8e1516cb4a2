package com.opera.android.apexfootball.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The bar chart of a football statistics row, which its one user (the row's binding, ApexFootballBinding2) only keeps;
 * it is made by the layout inflater, and no file gives its drawing.
 */
public class HorizontalBarChartView extends View {
    public HorizontalBarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
