package com.opera.android.news.social.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Plays an animated GIF decoded as a Movie, scaled to fit the view and centred; it stops on the
 * current frame while paused.
 */
public class GifMovieView extends View {
    @Nullable
    public Movie movie;
    public boolean paused;
    /** Uptime at which the animation's time 0 lies; moved on while paused so it resumes in place. */
    public long startTime;
    public int pausedAt;
    /** Width divided by height of the picture; 0 lets the layout size the view. */
    public float ratio;

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie does not draw on a hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovie(@Nullable Movie movie) {
        this.movie = movie;
        startTime = SystemClock.uptimeMillis();
        pausedAt = 0;
        invalidate();
    }

    public void setPaused(boolean paused) {
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;
        if (!paused) {
            startTime = SystemClock.uptimeMillis() - pausedAt;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0f || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(width / ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Movie m = movie;
        if (m == null || m.width() == 0 || m.height() == 0) {
            return;
        }
        int duration = m.duration();
        if (!paused) {
            pausedAt = duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0;
        }
        m.setTime(pausedAt);
        float scale = Math.min((float) getWidth() / m.width(), (float) getHeight() / m.height());
        canvas.save();
        canvas.translate((getWidth() - m.width() * scale) / 2f, (getHeight() - m.height() * scale) / 2f);
        canvas.scale(scale, scale);
        m.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
