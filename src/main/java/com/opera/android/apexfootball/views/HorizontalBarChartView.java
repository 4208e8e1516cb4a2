package com.opera.android.apexfootball.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bar split in three by its values, drawn from the left: first, second and third, each in its own colour (the
 * head-to-head section's first team's wins, draws and the second team's wins). The statistics row's binding
 * (ApexFootballBinding2) only keeps it.
 */
public class HorizontalBarChartView extends View {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int total = firstValue + secondValue + thirdValue;
        if (total <= 0) {
            return;
        }
        float width = getWidth();
        float first = width * firstValue / total;
        float second = first + width * secondValue / total;
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawRect(0, 0, first, getHeight(), paint);
        paint.setColor(Color.GRAY);
        canvas.drawRect(first, 0, second, getHeight(), paint);
        paint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        canvas.drawRect(second, 0, width, getHeight(), paint);
    }
}
