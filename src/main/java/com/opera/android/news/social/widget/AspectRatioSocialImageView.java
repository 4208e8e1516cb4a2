package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.AsyncImageView;

/**
 * A picture of a post that keeps the picture's shape: its height follows its width by the aspect
 * ratio (width / height) of the picture it shows, known before the picture has loaded.
 */
public class AspectRatioSocialImageView extends AsyncImageView {
    /** Width divided by height, or 0 to size the view as laid out. */
    public float aspectRatio;

    public AspectRatioSocialImageView(@NonNull Context context) {
        this(context, null);
    }

    public AspectRatioSocialImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAspectRatio(float ratio) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    /** Takes the shape of a picture of the given size; a size of 0 keeps the layout's own size. */
    public final void setAspectSize(int width, int height) {
        setAspectRatio(width > 0 && height > 0 ? (float) width / height : 0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0f || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / aspectRatio);
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
