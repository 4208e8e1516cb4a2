package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list be dragged past its first or last item: while the finger pulls beyond an end the
 * list follows it with resistance, and on release it springs back to rest. Subclasses choose the
 * axis (createState, createTracker, setTranslation, moveWithEvent). The listener hears every
 * translation; the action hears a release at least {@link #ACTION_FRACTION} of the view's size away.
 */
public abstract class OverScrollEffect implements View.OnTouchListener {
    /** Share of the finger's movement the list follows while dragged past its end. */
    public static final float RESISTANCE = 3f;
    /** Share of the view's size a release must reach to trigger the over-scroll action. */
    public static final float ACTION_FRACTION = 0.15f;
    public static final long MAX_BOUNCE_MS = 400L;

    /** Told of each translation the drag or the spring-back sets. */
    public interface TranslationListener {
        void onTranslation(@NonNull OverScrollEffect effect, float translation);
    }

    /** Told when a drag past the end is released far enough. */
    public interface OverScrollAction {
        void onOverScrolled(@NonNull OverScrollEffect effect, float offset);
    }

    /** Where the list rests when a spring-back starts: the animated property and its offset. */
    public abstract static class State {
        @Nullable
        public Property<View, Float> property;
        public float offset;
        public float maxOffset;

        public abstract void init(RecyclerView recyclerView);
    }

    /** Reads a move event: the current offset, the finger's movement and its direction. */
    public abstract static class Tracker {
        public float offset;
        public float delta;
        public boolean forward;

        /** False when the move is not along the effect's axis. */
        public abstract boolean init(RecyclerView recyclerView, MotionEvent event);
    }

    @NonNull
    public final ScrollTargetAdapter target;
    @Nullable
    public TranslationListener translationListener;
    @Nullable
    public OverScrollAction overScrollAction;
    @NonNull
    public final Tracker tracker;
    public boolean dragging;
    /** True while dragged past the start (content moves forward), false past the end. */
    public boolean draggingForward;
    @Nullable
    public ObjectAnimator bounce;

    public OverScrollEffect(@NonNull ScrollTargetAdapter target) {
        this.target = target;
        this.tracker = createTracker();
        target.view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        target.view.setOnTouchListener(this);
    }

    public abstract State createState();

    public abstract Tracker createTracker();

    public abstract void setTranslation(RecyclerView recyclerView, float translation);

    /** Sets the translation and moves the event with it, so the list does not scroll as well. */
    public abstract void moveWithEvent(RecyclerView recyclerView, float newTranslation, MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RecyclerView recyclerView = target.view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                return onMove(recyclerView, event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onRelease(recyclerView);
            default:
                return false;
        }
    }

    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        if (!tracker.init(recyclerView, event)) {
            return dragging;
        }
        if (!dragging) {
            boolean pastStart = tracker.forward && target.isAtStart();
            boolean pastEnd = !tracker.forward && target.isAtEnd();
            if (!pastStart && !pastEnd) {
                return false;
            }
            if (bounce != null) {
                bounce.cancel();
            }
            dragging = true;
            draggingForward = pastStart;
        }
        float translation = tracker.offset + tracker.delta / RESISTANCE;
        // Pulling back over the rest position ends the drag; the list scrolls normally again.
        if (draggingForward ? translation <= 0f : translation >= 0f) {
            dragging = false;
            setTranslation(recyclerView, 0f);
            notifyTranslation(0f);
            return false;
        }
        moveWithEvent(recyclerView, translation, event);
        notifyTranslation(translation);
        return true;
    }

    public boolean onRelease(@NonNull RecyclerView recyclerView) {
        if (!dragging) {
            return false;
        }
        dragging = false;
        State state = createState();
        state.init(recyclerView);
        float offset = state.offset;
        if (overScrollAction != null && state.maxOffset > 0f && Math.abs(offset) >= state.maxOffset * ACTION_FRACTION) {
            overScrollAction.onOverScrolled(this, offset);
        }
        if (state.property == null || offset == 0f) {
            setTranslation(recyclerView, 0f);
            notifyTranslation(0f);
            return true;
        }
        long duration = state.maxOffset > 0f
                ? Math.max(1L, (long) (MAX_BOUNCE_MS * Math.min(1f, Math.abs(offset) / state.maxOffset))) : MAX_BOUNCE_MS;
        ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, state.property, offset, 0f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> notifyTranslation((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bounce = null;
            }
        });
        bounce = animator;
        animator.start();
        return true;
    }

    public final void notifyTranslation(float translation) {
        if (translationListener != null) {
            translationListener.onTranslation(this, translation);
        }
    }
}
