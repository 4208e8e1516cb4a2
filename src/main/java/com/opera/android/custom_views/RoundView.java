/*
 * Image view that strokes a circular arc sweepAngle degrees long, starting at the top and running
 * counter-clockwise. While animating is set, each draw posts animationRunnable after 15 ms, unless
 * one is already scheduled, until sweepAngle passes 360. At that point it clears animating and
 * posts an ActionRunnable4 to the main thread. The stroke width follows boundWidth, and the arc is
 * inset from the view edge by boundWidth plus insertPadding.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DimenUtil;
import unnamed.ThreadUtils;
import unnamed.ViewTaskRunnable;
import unnamed.ActionRunnable4;

public class RoundView extends StylingImageView {

    /**
     * Defaults in pixels for a 3 dp stroke and a 4 dp extra inset, converted once when the class
     * loads.
     */
    public static final int DEFAULT_BOUND_WIDTH = (int) DimenUtil.dpToPx(3.0F);
    public static final int DEFAULT_INSERT_PADDING = (int) DimenUtil.dpToPx(4.0F);
    @NonNull
    public final Paint paint;
    @NonNull
    public final ViewTaskRunnable animationRunnable = new ViewTaskRunnable(this, 11);
    @Nullable
    public DrawResultListener drawResultListener;
    @NonNull
    public final RectF arcRect = new RectF();

    public int sweepAngle;
    public int boundWidth = DEFAULT_BOUND_WIDTH;
    public int insertPadding = DEFAULT_INSERT_PADDING;

    public boolean animating;
    /**
     * Guards against posting a second frame before the pending one runs. Nothing in this class
     * clears it.
     */
    public boolean animationScheduled;

    /**
     * The Paint is updated too, because the constructor copied the width only once.
     */
    public void setBoundWidth(int boundWidth) {
        this.boundWidth = boundWidth;
        paint.setStrokeWidth(boundWidth);
    }

    public void setInsertPadding(int insertPadding) {
        this.insertPadding = insertPadding;
    }

    public void setPaintColor(int paintColor) {
        paint.setColor(paintColor);
    }

    public RoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setStrokeWidth(boundWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Only the width is used, so the circle centre is at (d, d). For example, width 120 with a
        // 9 px stroke and 12 px padding gives d = 60, r = 39 and an arc box from 21 to 99 on both
        // axes.
        int d = getWidth() / 2;
        int r = d - boundWidth - insertPadding;
        arcRect.left = arcRect.top = d - r;
        arcRect.bottom = arcRect.right = d + r;
        if (paint != null) {
            // -90 degrees is twelve o'clock, and the negative sweep runs counter-clockwise, so a
            // sweepAngle of 90 covers the top-left quarter.
            canvas.drawArc(arcRect, -90, sweepAngle * -1, false, paint);
        }
        if (animating) {
            // At exactly 360 another frame is still scheduled; the finish step runs only once the
            // angle exceeds 360.
            if (sweepAngle <= 360) {
                if (!animationScheduled) {
                    animationScheduled = true;
                    postDelayed(animationRunnable, 15);
                }
                return;
            }
            if (sweepAngle > 360) {
                animating = false;
                ThreadUtils.postToMainThread(new ActionRunnable4(this, 6));
            }
        }
    }

	public void setDrawResultListener(@Nullable DrawResultListener drawResultListener) {
		this.drawResultListener = drawResultListener;
	}

	public interface DrawResultListener {
	}
}
