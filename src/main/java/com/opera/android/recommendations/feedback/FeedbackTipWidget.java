package com.opera.android.recommendations.feedback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.DimenUtil;

/**
 * The overlay of the negative feedback tip: it dims the page and opens a ring around the feedback
 * button; the ring grows from the button to TIP_OFFSET beyond it as tip.progress goes from 0 to 1.
 */
public final class FeedbackTipWidget extends View {
    /** How far (px) the ring reaches beyond the button once fully open. */
    public static final int TIP_OFFSET = (int) DimenUtil.dpToPx(8f);

    /** What the widget highlights: the button's bounds in this view and how far the ring is open. */
    public static final class Tip {
        @NonNull
        public final RectF target = new RectF();
        public float progress;
    }

    @NonNull
    public final Tip tip = new Tip();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hole = new Path();

    public FeedbackTipWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(0xB3, 0, 0, 0));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DimenUtil.dpToPx(2f));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        RectF target = tip.target;
        if (target.isEmpty()) {
            canvas.drawPaint(dimPaint);
            return;
        }
        float radius = Math.max(target.width(), target.height()) / 2f + TIP_OFFSET * tip.progress;
        hole.reset();
        hole.setFillType(Path.FillType.EVEN_ODD);
        hole.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CW);
        hole.addCircle(target.centerX(), target.centerY(), radius, Path.Direction.CW);
        dimPaint.setAlpha((int) (0xB3 * tip.progress));
        canvas.drawPath(hole, dimPaint);
        ringPaint.setAlpha((int) (0xFF * tip.progress));
        canvas.drawCircle(target.centerX(), target.centerY(), radius, ringPaint);
    }
}
