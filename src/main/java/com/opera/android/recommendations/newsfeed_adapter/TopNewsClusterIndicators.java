/*
 * Draws one rounded bar per article of a top news cluster, with at most five bars, and colours the
 * selected one differently. Setting the cluster size or a width change recomputes slotWidth.
 * onDraw then lays the bars out from the start padding, each as tall as the view, and mirrors the
 * canvas in right-to-left layouts. setSelected only accepts indexes inside the current cluster.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DimenUtil;
import unnamed.ViewUtils;

public class TopNewsClusterIndicators extends View {
    /**
     * Gap between two bars, converted once from 8 dp to pixels when the class loads.
     */
    public static final int SLOT_SPACING = (int) DimenUtil.dpToPx(8.0F);
    public static final int CORNER_RADIUS = (int) DimenUtil.dpToPx(2.0F);

    @NonNull
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final RectF rect = new RectF();

    /**
     * Capped at 5 by setClusterSize; onDraw draws exactly this many bars.
     */
    public int clusterSize;
    public int selectedIndex;
    public int slotWidth;

    public TopNewsClusterIndicators(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setStyle(Paint.Style.FILL);
    }

    public final void updateSlotWidth() {
        // Only the width between the paddings is shared among the slots.
        int indicatorsTotalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // A single article, or a view not yet laid out, gets slotWidth 0, and onDraw then draws
        // nothing.
        if (indicatorsTotalWidth > 0 && clusterSize > 1) {
            int indicatorSlotNumber = getIndicatorSlotNumber();
            // The width is split among at least five slots even when fewer bars are drawn. For
            // example, 360 px of content with a 16 px gap and 3 articles gives (360 - 4 * 16) / 5
            // = 59 px per bar, and the last two slots stay empty.
            slotWidth =
                    (indicatorsTotalWidth - ((indicatorSlotNumber - 1) * SLOT_SPACING)) / indicatorSlotNumber;
        } else {
            slotWidth = 0;
        }
    }

    public int getIndicatorSlotNumber() {
        // After setClusterSize has capped the size, this is always 5.
        return Math.max(clusterSize, 5);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Also covers zero width and clusters of one.
        if (slotWidth <= 0) {
            super.onDraw(canvas);
            return;
        }

        Context context = getContext();

        int slotX = getPaddingStart();
        int slotY = getHeight();

        canvas.save();

        // Mirroring the canvas lets the same left-to-right loop start the bars at the right edge
        // in right-to-left layouts.
        boolean swap = ViewUtils.isRtl(this);
        if (swap) {
            // Mirror around the center vertical line.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }

        for (int i = 0; i < clusterSize; i++) {
            paint.setColor(ContextColors.getColor(context,
                    i == selectedIndex ? ColorResources2.grey200 : ColorResources2.white_50));
            rect.set(slotX, 0, slotX + slotWidth, slotY);
            canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
            // Each bar starts one slot width plus one gap after the previous one.
            slotX += slotWidth + SLOT_SPACING;
        }

        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw) {
            // Height changes do not affect the slot width, so only a change in width recomputes
            // it.
            updateSlotWidth();
        }
    }

    public void setClusterSize(int clusterSize) {
        // The width must be recomputed before invalidate, because onDraw reads slotWidth.
        // selectedIndex is left unchanged here.
        this.clusterSize = Math.min(clusterSize, 5);
        updateSlotWidth();
        invalidate();
    }

    public void setSelected(int position) {
        // Repeated positions return early and cause no redraw.
        if (selectedIndex == position) {
            return;
        }

        // Out-of-range positions are ignored, so the previous selection stays drawn.
        if (position < 0 || position >= clusterSize) {
            return;
        }

        selectedIndex = position;
        invalidate();
    }
}
