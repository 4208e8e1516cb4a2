/*
 * Draws a bar chart of savings. Each bar fills its full height in the theme color, and a lower
 * segment in the saved color takes the share saved / total. Bars live in the bars list. Each Bar
 * starts its grow and fade animators when it is built; onDraw reads their fractions and requests
 * another frame while any is still animating. The previous and today labels sit below the bars,
 * and the 100% and 50% labels sit beside them, mirrored in right-to-left layouts.
 */
package com.opera.android.datasavings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.ThemeManager;

import java.util.ArrayList;

import unnamed.ViewUtils;
import unnamed.SigmoidInterpolator;
import unnamed.DimenIds;
import unnamed.StringIds;
import unnamed.ContextColors;
import unnamed.MathUtils;
import unnamed.ColorResources2;

public class DataHistoryView extends View {
    /**
     * One interpolator shared by every bar's grow animation.
     */
    public static final SigmoidInterpolator BAR_INTERPOLATOR = new SigmoidInterpolator();

    public final Paint barPaint = new Paint();
    /**
     * Holds Bar entries; in left-to-right layouts the last entry sits above the today label.
     */
    public final ArrayList bars = new ArrayList<>();
    public final int barColor = ThemeManager.themeColor;
    public final int savedColor = ContextColors.getColor(getContext(), ColorResources2.data_savings_saved);
    public final int labelColor = ContextColors.getColor(getContext(), ColorResources2.data_savings_label);
    /**
     * Same value as savedColor; used for the today label and both percentage labels.
     */
    public final int highlightColor = savedColor;
    /**
     * Gap between the bars and the percentage labels; it is also added to the side padding.
     */
    public final int labelMargin;
    public final StaticLayout previousLabel;
    public final StaticLayout todayLabel;
    /**
     * Built with 50 and 100 as format arguments; onDraw sizes the chart padding from the size of
     * the 100 label.
     */
    public final StaticLayout percentageLabel;
    public final StaticLayout maxPercentageLabel;

    /**
     * All labels are laid out once here with one bold TextPaint, so their sizes stay fixed for the
     * life of the view.
     */
    public DataHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(getResources().getDimensionPixelSize(DimenIds.data_savings_bar_label));
        labelMargin = getResources().getDimensionPixelSize(DimenIds.data_savings_history_view_label_margin);

        previousLabel = createLayout(getResources().getString(StringIds.data_savings_bars_previous), textPaint);
        todayLabel = createLayout(getResources().getString(StringIds.data_savings_bars_today), textPaint);
        percentageLabel = createLayout(getResources().getString(StringIds.data_savings_percentage, 50), textPaint);
        maxPercentageLabel = createLayout(getResources().getString(StringIds.data_savings_percentage, 100), textPaint);
    }

    /**
     * Uses the text's desired width, rounded up, as the layout width, so width never forces the
     * label to wrap; text is left aligned with no extra line spacing.
     */
    public static StaticLayout createLayout(String text, TextPaint textPaint) {
        return new StaticLayout(text, textPaint,
                (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }

    /**
     * Draws the layout with its top-left corner at (x, y); the paint color is set just before
     * drawing because the labels use different colors.
     */
    public static void drawLabel(
            Canvas canvas, StaticLayout layout, int color, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
        layout.getPaint().setColor(color);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws nothing when there are no bars. The 100 label's width plus labelMargin is reserved on
     * each side and its height on top, and the rest is split into equal slots with 20% padding on
     * each side of a bar. With usedWidth 300 and 5 bars, barGap is 60, barPadding is 12 and
     * barWidth is 36, so bar 2 starts at widthPadding + 132.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final ArrayList bars = this.bars;
        final int count = bars.size();
        if (count == 0)
            return;
        final StaticLayout maxPercentageLabel = this.maxPercentageLabel;
        final int widthPadding = maxPercentageLabel.getWidth() + labelMargin;
        final int heightPadding = maxPercentageLabel.getHeight();
        final int usedWidth = getWidth() - 2 * widthPadding;
        final int usedHeight = getHeight() - heightPadding;
        final float barGap = (float) usedWidth / count;
        final int barPadding = (int) (barGap * 0.2f);
        // The strip below barAreaHeight is left for the previous and today labels.
        int barAreaHeight = usedHeight - previousLabel.getHeight();
        canvas.save();
        // After this shift, y 0 is the top of the bars, and the 100 label drawn at minus half its
        // height is centered on that line.
        canvas.translate(0, heightPadding);

        final boolean layoutRtl = ViewUtils.isRtl(this);
        for (int i = 0; i < count; i++) {
            final int start = (int) (i * barGap);
            // In RTL the list is read backwards, so the last bar lands in the leftmost slot.
            final Bar bar = (Bar) bars.get(layoutRtl ? count - i - 1 : i);
            final int barStart = widthPadding + start + barPadding;
            final int barWidth = ((int) barGap) - 2 * barPadding;
            float barHeight = 0;
            // When total is 0 the lower segment is skipped, which avoids dividing by zero. With
            // saved 30, total 120 and barAreaHeight 200, a finished animation gives a height of
            // 50 and barTop 150.
            if (bar.total > 0)
                barHeight = barAreaHeight * bar.barAnimator.getAnimatedFraction() *
                        ((float)bar.saved / bar.total);
            // The upper segment runs from the top to barTop and the lower one from barTop to
            // barAreaHeight, so together they fill the full bar height.
            float barTop = barAreaHeight - barHeight;
            int barBottom = barAreaHeight;

            Paint barPaint = bar.owner.barPaint;
            int barColor = bar.owner.barColor;
            // Alpha is scaled by the fade fraction, so both segments fade in together from
            // transparent.
            barPaint.setColor(Color.argb((int) (Color.alpha(barColor) * bar.fadeAnimator.getAnimatedFraction()),
                    Color.red(barColor), Color.green(barColor), Color.blue(barColor)));
            canvas.drawRect(barStart, 0, barStart + barWidth, barTop, barPaint);

            int savedColor = bar.owner.savedColor;
            barPaint.setColor(Color.argb((int) (Color.alpha(savedColor) * bar.fadeAnimator.getAnimatedFraction()),
                    Color.red(savedColor), Color.green(savedColor), Color.blue(savedColor)));
            canvas.drawRect(barStart, barTop, barStart + barWidth, barBottom, barPaint);

            // In this case we need to create a new frame
            if (bar.barAnimator.isStarted() || bar.barAnimator.isRunning() || bar.fadeAnimator.isStarted()
                    || bar.fadeAnimator.isRunning()) {
                bar.owner.invalidate();
            }
        }
        // The today label goes under the last bar, which is slot 0 in RTL.
        final int todayBarIndex = layoutRtl ? 0 : count - 1;
        final float todayCenter = barGap / 2 + todayBarIndex * barGap;
        final StaticLayout todayLabel = this.todayLabel;
        // Centered under the today slot, then clamped between 0 and the view width minus the label
        // width. With barGap 60, 5 bars and a label 40 wide, the LTR center is 270 and the start
        // is 250 + widthPadding.
        final int todayLabelStart = MathUtils.clamp(Math.round(todayCenter
                - todayLabel.getWidth() / 2) + widthPadding, 0, getWidth()
                - todayLabel.getWidth());
        // The previous label is centered across the whole bar area.
        final int previousLabelStart = (usedWidth - previousLabel.getWidth()) / 2 + widthPadding;
        final int label1TopY = barAreaHeight;
        drawLabel(canvas, todayLabel, highlightColor, todayLabelStart, label1TopY);
        drawLabel(canvas, previousLabel, labelColor, previousLabelStart, label1TopY);

        final StaticLayout maxValueLabel = maxPercentageLabel;
        final int maxValueTopY = -maxValueLabel.getHeight() / 2;
        final StaticLayout currentValueLabel = percentageLabel;
        // The 50 label is centered vertically on the bar area, matching half the bar height.
        final int currentValueTopY = (barAreaHeight - currentValueLabel.getHeight()) / 2;
        // leftX lies labelMargin left of the first bar's edge and rightX lies labelMargin right of
        // the last bar's edge; in RTL labels end at leftX, otherwise they start at rightX.
        int leftX = widthPadding - labelMargin + barPadding;
        int rightX = getWidth() - widthPadding + labelMargin - barPadding;
        drawLabel(canvas, maxValueLabel, highlightColor, layoutRtl ? leftX - maxValueLabel.getWidth() : rightX, maxValueTopY);

        drawLabel(canvas, currentValueLabel, highlightColor, layoutRtl ? leftX - currentValueLabel.getWidth() : rightX,
                currentValueTopY);
        canvas.restore();
    }

    /**
     * One chart entry with saved and total amounts. Its two animators start when it is built: a
     * 250 ms sigmoid grow after startDelay, and a linear 150 ms fade after 200 ms.
     */
    public final class Bar {
        public final long saved;
        public final long total;
        public final ValueAnimator barAnimator;
        public final ValueAnimator fadeAnimator;
        /**
         * The enclosing view, through which onDraw reaches the shared paint and colors and
         * requests new frames.
         */
        final DataHistoryView owner = DataHistoryView.this;

        public Bar(long saved, long total, long startDelay) {
            this.saved = saved;
            this.total = total;

            barAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            barAnimator.setInterpolator(DataHistoryView.BAR_INTERPOLATOR);
            barAnimator.setStartDelay(startDelay);
            barAnimator.setDuration(250);
            barAnimator.start();

            fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
            // A null interpolator makes ValueAnimator run linearly.
            fadeAnimator.setInterpolator(null);
            fadeAnimator.setStartDelay(200);
            fadeAnimator.setDuration(150);
            fadeAnimator.start();
        }
    }
}
