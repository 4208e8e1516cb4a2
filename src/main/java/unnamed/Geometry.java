package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * A loading indicator drawn as a row of pulsing balls: each ball's scale and alpha come from
 * scales and alphas, which the animators started by start() update frame by frame.
 */
public class Geometry extends Drawable implements Animatable {
    public static final Rect ZERO_BOUNDS = new Rect();

    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> animators;
    public int alpha;
    public Rect drawBounds;
    public Paint paint;
    public float[] scales;
    public int[] alphas;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = drawBounds;
        int count = scales.length;
        float spacing = 4f;
        float radius = (Math.min(bounds.width(), bounds.height()) - spacing * 2) / 6f;
        float x = bounds.width() / 2f - (radius * 2 + spacing);
        float y = bounds.height() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.save();
            canvas.translate(x + (radius * 2 + spacing) * i, y);
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i] * alpha / 255);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawBounds = new Rect(bounds);
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        if (animators.isEmpty()) {
            int[] delays = {120, 240, 360};
            for (int i = 0; i < scales.length; i++) {
                final int index = i;
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
                animator.setDuration(750);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setStartDelay(delays[i % delays.length]);
                animators.put(animator, animation -> {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateSelf();
                });
            }
        }
        for (java.util.Map.Entry<ValueAnimator, ValueAnimator.AnimatorUpdateListener> entry : animators.entrySet()) {
            entry.getKey().addUpdateListener(entry.getValue());
            entry.getKey().start();
        }
    }

    @Override
    public void stop() {
        for (ValueAnimator animator : animators.keySet()) {
            animator.removeAllUpdateListeners();
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        for (ValueAnimator animator : animators.keySet()) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
