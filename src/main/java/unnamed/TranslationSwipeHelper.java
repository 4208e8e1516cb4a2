/*
 * Horizontal form of OverScrollEffect: the RecyclerView moves by translationX. createState and
 * createTracker supply SwipeStartState and SwipeTracker, and both start their offset from the
 * current translationX. moveWithEvent also shifts the touch event, so its first pointer's x equals
 * the new translation.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslationSwipeHelper extends OverScrollEffect {
    @Override
    public final OverScrollEffect.State createState() {
        OverScrollEffect.State state = new SwipeStartState();
        // The property is View.TRANSLATION_X, the same value setTranslation and moveWithEvent
        // write.
        state.property = View.TRANSLATION_X;
        return state;
    }

    @Override
    public final OverScrollEffect.Tracker createTracker() {
        return new SwipeTracker();
    }

    @Override
    public final void setTranslation(RecyclerView recyclerView, float translation) {
        recyclerView.setTranslationX(translation);
    }

    @Override
    public final void moveWithEvent(RecyclerView recyclerView, float newTranslation, MotionEvent event) {
        recyclerView.setTranslationX(newTranslation);
        // Shifts every pointer by the same dx. Example: x 300 and translation 40 give dx -260, so
        // getX(0) becomes 40.
        event.offsetLocation(newTranslation - event.getX(0), 0.0f);
    }

    public TranslationSwipeHelper(ScrollTargetAdapter swipeAdapter) {
        super(swipeAdapter);
    }

    public static final class SwipeTracker extends OverScrollEffect.Tracker {
        // Accepts only gestures that move at least as much horizontally as vertically.
        @Override
        public final boolean init(RecyclerView recyclerView, MotionEvent event) {
            // With no historical sample there is no movement to measure, so the gesture is
            // refused.
            if (event.getHistorySize() == 0) {
                return false;
            }
            float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
            float deltaX = event.getX(0) - event.getHistoricalX(0, 0);
            if (Math.abs(deltaX) < Math.abs(deltaY)) {
                return false;
            }
            // forward is true for a rightward move, where deltaX is positive.
            offset = recyclerView.getTranslationX();
            delta = deltaX;
            forward = deltaX > 0.0f;
            return true;
        }
    }

    public static final class SwipeStartState extends OverScrollEffect.State {
        @Override
        public final void init(RecyclerView recyclerView) {
            offset = recyclerView.getTranslationX();
            // maxOffset is set to the view's width in pixels.
            maxOffset = recyclerView.getWidth();
        }
    }
}
