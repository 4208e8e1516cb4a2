/*
 * Draws a pull-to-refresh indicator whose vertical position follows a progress value from 0 up to
 * 4, with optional status text centered just below it. onLayout turns topOffset and dimension
 * resources into four per-stage Y offsets. onDraw picks the two stages around the current progress
 * and places ballIndicator between them. setProgress shows the view while progress is positive and
 * hides it otherwise. Colors come from the private-mode flag or the theme's card background, and
 * updateColors recomputes them when the theme changes.
 */
package com.opera.android.custom_views.swipe_to_refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ThemeManager;
import com.opera.android.Themes;

import java.util.HashMap;

import unnamed.Colors;
import unnamed.ViewIds;
import unnamed.DimenIds;
import unnamed.ContextColors;
import unnamed.AnimationCurves;
import unnamed.CogsDrawable;
import unnamed.GradientStops;
import unnamed.Geometry;
import unnamed.PoppinsFonts;
import unnamed.TypedValueHolder;
import unnamed.JsonSerializer2;
import unnamed.ColorResources2;

public class RefreshView extends View {
    /**
     * Value setProgress stores once progress reaches 4, which hides the view.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Holds the rotation read and written by getCogsRotation and setCogsRotation; updateColors
     * also copies the background color into its state.
     */
    public final CogsDrawable cogsIndicator;

    /**
     * Drawn by onDraw at the cogs width and height after the canvas is moved to the current pull
     * position; its paint color is light_primary_100 unless setBallBeatIndicatorColor changes it.
     */
    public final GradientStops ballIndicator;
    @Nullable
    public final Typeface textTypeface;
    /**
     * Indicator Y offset for each of the four stages, indexed by the integer part of progress;
     * onLayout fills it.
     */
    public final int[] pullOffsets = new int[4];
    /**
     * Per-stage bounds that onLayout computes alongside pullOffsets: topOffset, the fully pulled
     * base, that base minus the overshoot, and the base again.
     */
    public final int[] pullBounds = new int[4];
    /**
     * Per-stage curve drops from onLayout; stages 0 and 3 are zero, and stage 2 is negative.
     */
    public final int[] curveDrops = new int[4];
    /**
     * Scratch rect that onDraw reuses to measure the text, so no Rect is allocated per frame.
     */
    public final Rect textBounds = new Rect();
    private final Path path = new Path();
    public final Paint textPaint = new Paint();
    public final int cogsWidth;
    public final int cogsHeight;

    /**
     * Pull position in the range [0, 4): the integer part selects a stage and the fraction moves
     * toward the next stage.
     */
    public float progress;
    @NonNull
    public String text = "";
    @Nullable
    public ValueAnimator textAnimator;
    public int textColor;

    /**
     * Space above the indicator; onLayout measures every stage offset from it.
     */
    public int topOffset;
    public int backgroundColor;

    /**
     * When true, updateColors uses the private background color instead of the darkened card
     * background.
     */
    public boolean privateMode;

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Resources res = getResources();

        cogsWidth = res.getDimensionPixelSize(DimenIds.pull_refresh_cogs_width);
        cogsHeight = res.getDimensionPixelSize(DimenIds.pull_refresh_cogs_height);

        int shadowHeight = res.getDimensionPixelSize(DimenIds.pull_refresh_shadow_height);

        textColor = ContextColors.getColor(getContext(), ColorResources2.positive_60);
        textTypeface = TypedValueHolder.loadTypeface(PoppinsFonts.poppins_regular, getContext());

        cogsIndicator = new CogsDrawable(getContext());

        // Must run after cogsIndicator is created, because updateColors writes the background
        // color into its state.
        updateColors();

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(res.getDimension(DimenIds.pull_refresh_text_size));

        ThemeListener themeListener = new ThemeListener();
        // Stored as a view tag under theme_listener_tag_key; its onThemeChanged calls
        // updateColors.
        setTag(ViewIds.theme_listener_tag_key, themeListener);

        // ballIndicator starts with full alpha, unit scales and an antialiased fill paint, then
        // gets its theme color a few lines below.
        GradientStops indicator = new GradientStops();
        indicator.animators = new HashMap<>();
        indicator.alpha = 255;
        indicator.drawBounds = Geometry.ZERO_BOUNDS;
        Paint indicatorPaint = new Paint();
        indicator.paint = indicatorPaint;
        indicatorPaint.setColor(-1);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setAntiAlias(true);
        indicator.scales = new float[]{1.0f, 1.0f, 1.0f};
        indicator.alphas = new int[]{255, 255, 255};
        ballIndicator = indicator;

        int color = ContextColors.getColor(getContext(), ColorResources2.light_primary_100);
        ballIndicator.paint.setColor(color);

        ThemeListener themeListener1 = new ThemeListener();
        setTag(ViewIds.theme_listener_tag_key, themeListener1);

        // Starts hidden; setProgress shows the view once progress is positive.
        setVisibility(GONE);
    }

    /**
     * Replaces the text at once. When duration or delay is positive, it fades the text in by
     * animating alpha from 0 to 255 on the standard curve and redraws each frame through
     * InvalidateOnUpdateListener. When both are zero, any running fade is cancelled and dropped,
     * so onDraw uses full alpha. Passing the current text does nothing, and null is stored as the
     * empty string.
     */
    public final void setTextAnimated(int duration, int delay, @Nullable final String text) {
        if (this.text.equals(text))
            return;
        this.text = text == null ? "" : text;
        invalidate();
        if (duration > 0 || delay > 0) {
            textAnimator = ValueAnimator.ofInt(0, 255);
            textAnimator.setInterpolator(AnimationCurves.standard.interpolator);
            textAnimator.setDuration(duration);
            textAnimator.setStartDelay(delay);
            textAnimator.addUpdateListener(
                    new InvalidateOnUpdateListener(this));
            textAnimator.start();
        } else if (textAnimator != null) {
            textAnimator.cancel();
            textAnimator = null;
        }
    }

    public final void updateColors() {
        if (privateMode) {
            backgroundColor = ContextColors.getColor(getContext(), ColorResources2.ab_bg_private);
        } else {
            // Darken the theme background by blending a translucent black over it
            int baseColor = ThemeManager.cardBackgroundColor;
            int shade = Color.argb(31, 0, 0, 0);
            int shadeAlpha = shade >> 24 & 0xff;
            int red = baseColor >> 16 & 0xff;
            int green = baseColor >> 8 & 0xff;
            int blue = baseColor & 0xff;
            // Alpha is kept from the base color, and each channel moves 31/255 of the way toward
            // black. For a red of 200: (0 - 200) * 31 / 255 gives -24 after integer division, so
            // the result is 176.
            backgroundColor = Color.argb(baseColor >> 24 & 0xff,
                    ((shade >> 16 & 0xff) - red) * shadeAlpha / 255 + red,
                    ((shade >> 8 & 0xff) - green) * shadeAlpha / 255 + green,
                    ((shade & 0xff) - blue) * shadeAlpha / 255 + blue);
        }

        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Colors.withAlpha(backgroundColor, 128), Colors.withAlpha(backgroundColor, 0)});
        cogsIndicator.state.backgroundColor =
                backgroundColor;

        invalidate();
    }

    /**
     * Full indicator height. setTopOffset adds topOffset to it for the view height, and onLayout
     * places stage 0 this far above topOffset.
     */
    public int getBaseHeight() {
        return getResources().getDimensionPixelSize(
                DimenIds.pull_refresh_view_height);
    }

    public float getCogsRotation() {
        return cogsIndicator.rotation;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Draws nothing at zero progress. The Y position comes from JsonSerializer2.scaleAndOffset,
     * given the offsets of the start stage and the next stage and the fractional part of progress.
     * For progress 1.25, stage 1 (topOffset) and stage 2 are used with a ratio of 0.25. The
     * indicator is centered horizontally.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (progress <= 0.0f)
            return;
        int startStage = (int) progress;
        // Wraps from stage 3 back to stage 0, the hidden offset.
        int endStage = (startStage + 1) % 4;
        int startY = pullOffsets[startStage];
        int endY = pullOffsets[endStage];
        int refreshViewTotalWidth = getWidth();
        int cogsXStart = refreshViewTotalWidth / 2 - cogsWidth / 2;
        float currentRatio = progress - startStage;
        float offset = JsonSerializer2.scaleAndOffset(endY, (float) startY, currentRatio, (float) startY);
        int cogsY = (int) offset;
        int cogsYEnd = cogsY + cogsHeight;
        canvas.save();
        canvas.translate(cogsXStart, cogsY);
        ballIndicator.draw(canvas);
        ballIndicator.setBounds(0, 0, cogsWidth, cogsHeight);
        canvas.restore();
        ballIndicator.start();
        if (!TextUtils.isEmpty(text)) {
            int textAlpha = 255;
            if (textAnimator != null) {
                // The animator was built with ofInt, so its animated value is an Integer alpha.
                textAlpha = (Integer) textAnimator.getAnimatedValue();
                // Once the fade has ended the animator is dropped, so later frames fall back to
                // alpha 255.
                if (!textAnimator.isStarted()) {
                    textAnimator = null;
                }
            }
            final Paint paint = textPaint;
            paint.setColor(Colors.withAlpha(textColor, textAlpha));
            paint.setTypeface(textTypeface);
            paint.getTextBounds(text, 0, text.length(), textBounds);

            float textStartX = (refreshViewTotalWidth - textBounds.width()) / 2f;
            // textBounds.top is the glyph top measured from the baseline, usually negative, so
            // this baseline puts the middle of the text one pixel below cogsYEnd.
            float textStartY =
                    cogsYEnd - textBounds.top - textBounds.height() / 2f + 1;
            canvas.drawText(text, textStartX, textStartY, paint);
        }
    }

    /**
     * Rebuilds the stage tables from topOffset on every layout pass. Stage 0 is one base height
     * above topOffset, stage 1 is at topOffset, and stages 2 and 3 sit above it by the cogs
     * overshoot and the rest offset. With topOffset 40 and a base height of 100, stage 0 is at
     * -60.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final Resources res = getResources();

        final int hiddenOffset = topOffset - getBaseHeight();
        final int restOffset = topOffset;
        final int fullyPulledBase = topOffset + res.getDimensionPixelSize(
                DimenIds.pull_refresh_view_fully_pulled_base_height);
        final int overshot = fullyPulledBase -
                res.getDimensionPixelSize(DimenIds.pull_refresh_view_overshoot);

        pullOffsets[0] = hiddenOffset;
        pullOffsets[1] = restOffset;
        pullOffsets[2] = restOffset - res.getDimensionPixelSize(DimenIds.pull_refresh_cogs_overshoot);
        pullOffsets[3] = restOffset - res.getDimensionPixelSize(DimenIds.pull_refresh_view_rest_offset);

        pullBounds[0] = topOffset;
        pullBounds[1] = fullyPulledBase;
        pullBounds[2] = overshot;
        pullBounds[3] = fullyPulledBase;

        curveDrops[0] = 0;
        curveDrops[1] = res.getDimensionPixelSize(
                DimenIds.pull_refresh_view_curve_max_drop);
        curveDrops[2] = -res.getDimensionPixelSize(
                DimenIds.pull_refresh_curve_overshoot);
        curveDrops[3] = 0;
    }

    /**
     * Calls are ignored, so updateColors stays the only source of the background color.
     */
    @Override
    public void setBackgroundColor(int color) {}

    /**
     * Changes only the ballIndicator paint; nothing is invalidated here, so the change appears on
     * the next draw.
     */
    public void setBallBeatIndicatorColor(int color) {
        GradientStops ballIndicator = this.ballIndicator;
        Paint paint = ballIndicator.paint;
        paint.setColor(color);
    }


    /**
     * Stores the rotation on cogsIndicator, calls ballIndicator.start() and requests a redraw.
     */
    public void setCogsRotation(float rotation) {
        cogsIndicator.rotation = rotation;
        ballIndicator.start();
        invalidate();
    }

    /**
     * Recomputes colors only when the flag actually changes.
     */
    public void setPrivateMode(boolean privateMode) {
        if (this.privateMode == privateMode)
            return;
        this.privateMode = privateMode;
        updateColors();
    }

    /**
     * Values of 4 or more wrap to DEFAULT_ZERO, which hides the view, so onDraw never indexes past
     * the four-entry tables. A positive value shows the view and redraws it; zero or a negative
     * value hides it.
     */
    public void setProgress(float progress) {

        if (progress >= 4.0f)
            progress = DEFAULT_ZERO;
        this.progress = progress;
        if (progress > 0.0f) {
            setVisibility(View.VISIBLE);
            invalidate();
        } else
            setVisibility(View.GONE);
    }

    /**
     * Both zero arguments make the text appear with no fade and cancel any running fade.
     */
    public void setText(@Nullable String text) {
        setTextAnimated(0, 0, text);
    }

    /**
     * Redraws only on a real change; onDraw applies the fade alpha on top of this color.
     */
    public void setTextColor(int textColor) {
        if (this.textColor == textColor)
            return;
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Sets the view height to the base height plus the offset. setLayoutParams triggers a new
     * layout, and onLayout then rebuilds the stage offsets from the new topOffset. The view must
     * already have layout params.
     */
    public void setTopOffset(int offset) {
        topOffset = offset;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = getBaseHeight() + topOffset;
        setLayoutParams(lp);
    }

    /**
     * Theme observer bound to this view that recomputes the colors on each theme change.
     */
    public final class ThemeListener extends Themes.ThemeObserver {
        public ThemeListener() {
            super(RefreshView.this);
        }

        @Override
        public final void onThemeChanged(View view) {
            updateColors();
        }
    }
}
