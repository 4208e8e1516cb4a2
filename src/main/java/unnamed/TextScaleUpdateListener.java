/*
 * Animator update listener that copies each animated float onto a TextView's horizontal and
 * vertical scale together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public TextScaleUpdateListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // Assumes a float animator such as ValueAnimator.ofFloat builds; other value types throw
        // ClassCastException.
        float scale = (Float) valueAnimator.getAnimatedValue();
        this.textView.setScaleX(scale);
        this.textView.setScaleY(scale);
    }
}
