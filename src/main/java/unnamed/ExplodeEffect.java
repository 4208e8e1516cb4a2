package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.ExplodeWidget;

/**
 * A tab icon's burst: the widget's dots fly out while the icon's tint runs through the three colours (from, peak,
 * back to the resting colour).
 */
public final class ExplodeEffect {
    @NonNull
    public final ExplodeWidget widget;
    @NonNull
    public final ImageView icon;
    public final int fromColor;
    public final int peakColor;
    public final int restColor;

    public ExplodeEffect(@NonNull ExplodeWidget widget, @NonNull ImageView icon, int fromColor, int peakColor, int restColor) {
        this.widget = widget;
        this.icon = icon;
        this.fromColor = fromColor;
        this.peakColor = peakColor;
        this.restColor = restColor;
    }

    public final void start(long durationMs) {
        widget.start(durationMs);
        ValueAnimator tint = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, peakColor, restColor);
        tint.setDuration(durationMs);
        tint.addUpdateListener(a -> icon.setColorFilter((int) a.getAnimatedValue()));
        tint.start();
    }
}
