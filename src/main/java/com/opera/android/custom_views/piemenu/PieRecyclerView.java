/*
 * Hosts a CircleLayoutManager and draws under its items a filled disc with one indicator dot per
 * page, with the current page's dot in its own color. Page count and current page come from the
 * layout manager's getPageCount and rotationOffset, so the drawing follows scrolling. Touches go
 * to PieTouchHandler and PieTouchListener. handleTouch records the rotation on down, freezes
 * layout when the down lands outside the inner circle, and on up scrolls smoothly to settle the
 * drag. Helpers that need the layout manager return false, 0 or early when a different kind of
 * layout manager is set.
 */
package com.opera.android.custom_views.piemenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ColorResources;
import unnamed.ContextColors;
import unnamed.PieTouchListener;

public class PieRecyclerView extends RecyclerView {
    public final int indicatorStartPage = -1;

    public final int backgroundColor;
    public final int activeIndicatorColor;
    public final int inactiveIndicatorColor;

    /**
     * Serves as both the x and y of the disc center, so the disc sits at (196, 196).
     */
    public final int centerX = 196;

    public final int radius = 118;
    public final int indicatorRadius = 35;

    /**
     * Rotation offset captured on ACTION_DOWN and compared on ACTION_UP to measure the drag.
     */
    public float lastRotation;

    @NonNull
    public final Paint paint;

    public PieRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // ViewGroups skip onDraw by default; this lets the disc and dots be drawn.
        setWillNotDraw(false);

        addOnItemTouchListener(new PieTouchHandler(this));

        setOnTouchListener(new PieTouchListener(this));

        backgroundColor = ContextColors.getColor(context, ColorResources.black_38);
        ContextColors.getColor(context, ColorResources.black_20);
        activeIndicatorColor = ContextColors.getColor(context, ColorResources.grey200);
        inactiveIndicatorColor = ContextColors.getColor(context, ColorResources.grey450);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        // drawPoint uses the stroke width and cap, so each page dot is a round dot 10 pixels
        // across.
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);

        this.paint = paint;


    }

    public static boolean handleTouch(PieRecyclerView piRecyclerView, MotionEvent motionEvent) {
        boolean state = false;
        CircleLayoutManager circleLayoutManager = piRecyclerView.getCircleLayoutManager();
        if (circleLayoutManager == null) {
            return state;
        }

        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                piRecyclerView.lastRotation = circleLayoutManager.rotationOffset;
                // A down outside the inner circle freezes layout, so that drag cannot scroll;
                // inside, scrolling is allowed.
                final boolean isClicked = piRecyclerView.isPointInsideCircle (motionEvent.getX(), motionEvent.getY());
                piRecyclerView.setLayoutFrozen(!isClicked);
                break;
            case MotionEvent.ACTION_UP:
                piRecyclerView.setLayoutFrozen(false);
                // A drag of at least one degree and under 90 is carried on to the next multiple of
                // 90 in its direction: from 0 to 30, dx -30 becomes 60, so 600 more pixels land on
                // 90; from 90 to 80, dx 10 becomes -80, landing on 0. Smaller drags are scrolled
                // back by their own amount, at ten pixels per degree as in scrollHorizontallyBy.
                float dx = piRecyclerView.lastRotation - circleLayoutManager.rotationOffset;
                if (Math.abs(dx) >= 1) {
                    dx += dx > 0 ? -90 : 90;
                }
                if (dx != 0) {
                    piRecyclerView.smoothScrollBy((int) (dx * 10), 0);
                    piRecyclerView.performClick();
                    state = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                piRecyclerView.setLayoutFrozen(false);
                break;
        }

        return state;

    }

    public static CircleLayoutManager findCircleLayoutManager(PieRecyclerView view) {
        return view.getCircleLayoutManager();
    }

    @Nullable
    private CircleLayoutManager getCircleLayoutManager() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof CircleLayoutManager) {
            return (CircleLayoutManager) layoutManager;
        }
        return null;
    }

    private int getPageCount() {
        CircleLayoutManager circleLayoutManager = getCircleLayoutManager();
        if (circleLayoutManager == null) {
            return 0;
        }
        return circleLayoutManager.getPageCount();
    }

    private int getCurrentPageIndex() {
        CircleLayoutManager circleLayoutManager = getCircleLayoutManager();
        if (circleLayoutManager == null) {
            return 0;
        }
        // Ceil is applied before dividing, so an offset of 89 gives page 0, 89.5 already gives 1,
        // and 135 gives 1 after truncation.
        return (int)(Math.ceil(Math.abs(circleLayoutManager.rotationOffset)) / 90.0);
    }

    private int getIndicatorInitRotate() {
        // With indicatorStartPage -1, two pages start at -90 + -30 = -120 degrees and three pages
        // at -90 + -33 / 3 = -101.
        int rotate = indicatorStartPage * 90;
        rotate += getIndicatorRotateStep() / (getPageCount() < 3 ? 1 : 3);
        return rotate;
    }

    private int getIndicatorRotateStep() {
        // Two pages give -90 / 3 = -30 degrees between dots; three pages give -135 / 4, truncated
        // to -33.
        float k = getPageCount() >= 3 ? 1.5f : 1.0f;
        return (int)((indicatorStartPage * 90 * k) / (getPageCount() + 1));
    }
       

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CircleLayoutManager circleLayoutManager = getCircleLayoutManager();
        if (circleLayoutManager == null) {
            return;
        }

        int state = canvas.save();

        Paint paint = this.paint;
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerX, radius, paint);

        int count = circleLayoutManager.getPageCount();

        // Dots are drawn only when there is more than one page.
        if (count > 1) {
            int currentPageIndex = getCurrentPageIndex();

            int rotate = getIndicatorInitRotate();

            float x;
            float y;
            for (int i = 0; i < count; ++i) {

                // Dots sit on a circle of radius 35 around the disc center; at -120 degrees x is
                // about 196 - 30.3 = 165.7 and y is 196 - 17.5 = 178.5.
                x = (float)(Math.sin(Math.toRadians(rotate)) * indicatorRadius) + centerX;
                y = (float)(Math.cos(Math.toRadians(rotate)) * indicatorRadius) + centerX;

                if (i == currentPageIndex) {
                    paint.setColor(activeIndicatorColor);
                } else {
                    paint.setColor(inactiveIndicatorColor);
                }

                canvas.drawPoint(x, y, paint);

                rotate += getIndicatorRotateStep();

            }
        }

        canvas.restoreToCount(state);
    }
    public final boolean isPointInsideCircle (float x, float y) {
        CircleLayoutManager circleLayoutManager = getCircleLayoutManager();
        if (circleLayoutManager == null) {
            return false;
        }


        // The hit area is 20 pixels inside the drawn disc, a radius of 98: (196, 100) is 96 away
        // and counts as inside. Comparing squared distances avoids a square root.
        int sr = radius - 20;

        float dx = centerX - x;
        float dy = centerX - y;

        float r2 = (dx*dx + dy*dy);
        return r2 < sr * sr ;

    }
    @Override
    public void setLayoutFrozen(boolean frozen) {

        // Calls made during a layout pass are dropped, leaving the frozen state as it was.
        if(isInLayout()) {
            return;
        }
        super.setLayoutFrozen(frozen);
    }
}
