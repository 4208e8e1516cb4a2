package unnamed;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Colours of the news category bar while it scrolls under the app bar. Each index is a separate
 * channel with its own fade fraction; interpolate blends two colours by that fraction.
 */
public final class ToolbarColorHelper {
    /** Background and text colour while the bar is expanded: {background, foreground}. */
    @NonNull
    public final int[] startColors;
    /** Settings icon colours: {expanded, collapsed}. */
    @NonNull
    public final int[] endColors;
    /** Fade fraction per channel, 0 for fully expanded and 1 for fully collapsed. */
    @NonNull
    public final float[] fractions = new float[2];

    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ToolbarColorHelper(@NonNull View parent) {
        Context context = parent.getContext();
        int primary = ContextColors.getColor(context, ColorResources2.news_primary);
        startColors = new int[]{primary, Color.WHITE};
        endColors = new int[]{Color.WHITE, primary};
    }

    /** Sets the fade fraction of a channel, clamped to 0..1. */
    public void setFraction(int index, float fraction) {
        fractions[index] = Math.max(0f, Math.min(1f, fraction));
    }

    /** Blends from one colour to the other by the channel's fraction. */
    public int interpolate(int index, int from, int to) {
        return (Integer) evaluator.evaluate(fractions[index], from, to);
    }
}
