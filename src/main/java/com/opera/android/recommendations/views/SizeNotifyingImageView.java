package com.opera.android.recommendations.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

/** An async image view that tells a listener its size each time it is measured to a non-empty size. */
public class SizeNotifyingImageView extends AsyncImageView {
    /** Hears the measured width and height of the image view, in pixels. */
    public interface MeasuredSizeListener {
        void onImageMeasured(int width, int height);
    }

    @Nullable
    private MeasuredSizeListener measuredSizeListener;

    public SizeNotifyingImageView(@NonNull Context context) {
        this(context, null);
    }

    public SizeNotifyingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeNotifyingImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMeasuredSizeListener(@Nullable MeasuredSizeListener listener) {
        measuredSizeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MeasuredSizeListener listener = measuredSizeListener;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (listener != null && width > 0 && height > 0) {
            listener.onImageMeasured(width, height);
        }
    }
}
