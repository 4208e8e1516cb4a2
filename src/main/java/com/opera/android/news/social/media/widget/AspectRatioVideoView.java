package com.opera.android.news.social.media.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A video frame shaped like the video it plays, though never taller than a set limit, so that a
 * portrait video does not fill the whole list.
 */
public class AspectRatioVideoView extends VideoView {
    /** Margin kept below the overlays, in pixels. */
    public int bottomOffset;
    /** Width divided by height, or 0 to size the frame as laid out. */
    private float aspectRatio;

    public AspectRatioVideoView(@NonNull Context context) {
        super(context);
    }

    public AspectRatioVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Takes the shape of a video of the given size, at most maxHeightRatio times as tall as wide
     * (0 for no limit).
     */
    public final void setAspectRatio(float maxHeightRatio, int videoWidth, int videoHeight) {
        float ratio = videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0f;
        if (ratio > 0f && maxHeightRatio > 0f) {
            ratio = Math.max(ratio, 1f / maxHeightRatio);
        }
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio <= 0f || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
