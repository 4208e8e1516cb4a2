package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * An image that a wave fills from the bottom: only the part below the wave line shows, and the line
 * rises with the progress, from 0 (nothing) to 1 (the whole image).
 */
public class WaveView extends StylingImageView {
    private final Path wave = new Path();
    private float progress = 1f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth();
        int h = getHeight();
        float level = h * (1f - progress);
        float amplitude = h * 0.04f;
        wave.reset();
        wave.moveTo(0, level);
        wave.cubicTo(w / 3f, level - amplitude, w * 2f / 3f, level + amplitude, w, level);
        wave.lineTo(w, h);
        wave.lineTo(0, h);
        wave.close();
        int saved = canvas.save();
        canvas.clipPath(wave);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
