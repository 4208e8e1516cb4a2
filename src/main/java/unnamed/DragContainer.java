package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame whose content can be dragged sideways while dragging is enabled. Released past a third
 * of the width, the delegate is told to close the page; otherwise the content slides back.
 */
public class DragContainer extends FrameLayout {

    public interface DragSlideDelegate {
        void onSlideOut();
    }

    private final int touchSlop;
    private boolean enableDrag = true;
    private boolean dragging;
    private float downX;
    private float downY;
    @Nullable
    private DragSlideDelegate dragSlideDelegate;

    public DragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void setDragSlideDelegate(@Nullable DragSlideDelegate delegate) {
        this.dragSlideDelegate = delegate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableDrag || getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        View content = getChildAt(0);
        float dx = Math.max(0f, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && dragSlideDelegate != null) {
                    content.setTranslationX(0f);
                    dragSlideDelegate.onSlideOut();
                } else {
                    content.animate().translationX(0f).start();
                }
                return true;
            default:
                return true;
        }
    }
}
