package com.allavel.libs.undobar;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import unnamed.FragmentHostActivity;
import unnamed.LayoutIds;
import unnamed.Toast2;
import unnamed.UndoBarManager;
import unnamed.UndoBarAnimatorListener;
import unnamed.ViewIds;

/**
 * Undo Action API.
 */
public final class a {

    /**
     * The android animation control.
     */
    public final ViewPropertyAnimator b;
    /**
     * The duration of the animation.
     */
    public final int i = 300;


    /**
     * Handler that posts the delayed hide.
     */

    public final Handler c = new Handler(Looper.myLooper());
    /**
     * Listener to be notified for the hide event
     */
    public c f;

    /**
     * Runnable that automatically hides an UndoBar (if showing).
     */
    public final Runnable d = new Runnable() {
        @Override
        public void run() {
            a.this.a(true);

            // Fire the hide listener event
            if (a.this.f != null) {
                UndoBarManager.UndoActionListener listener =
                    (UndoBarManager.UndoActionListener) a.this.f;

                // Finish the showing timer for the UndoBarManager, invoke the TimerListener
                UndoBarManager undoBarManager = listener.undoBarManager;
                Toast2.UndoAction timerListener = undoBarManager.current.undoAction;
                if (timerListener != null) {
                    timerListener.onHide();
                    // The action is cleared after onHide so that it fires at most once for the
                    // current action before the queue advances.
                    undoBarManager.current.undoAction = null;
                }

                // Process any queued show() calls
                undoBarManager.dismiss();
            }
        }
    };

    /**
     * UndoBar's last message string
     */
    public CharSequence g;
    public final View.OnClickListener e = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {

            // With no listener or no pending action, a click always hides the bar.
            boolean markForHide = true;

            // Fire the undo listener event
            if (a.this.f != null) {
                UndoBarManager.UndoActionListener listener =
                    (UndoBarManager.UndoActionListener) a.this.f;

                // Finish the showing timer for the UndoBarManager, invoke the TimerListener
                UndoBarManager undoBarManager = listener.undoBarManager;
                Toast2.UndoAction timerListener = undoBarManager.current.undoAction;
                if (timerListener != null) {
                    // The return value of onUndo decides whether the bar hides and the queue
                    // advances. If it returns false, the bar stays and the posted auto-hide still
                    // runs.
                    markForHide = timerListener.onUndo();
                }

                if (markForHide) {
                    // Process any queued show() calls
                    undoBarManager.dismiss();
                }
            }

            if (markForHide) {
                a.this.a(true /*animate*/);
            }
        }
    };
    /**
     * The delay until the UndoBar is hidden.
     */
    public int h = 5000;
    /**
     * The view that displays the message and the undo button
     */
    public final UndoBarView a;

    /**
     * Constructor. Creates a new UndoBar instance.
     *
     * @param activity Activity, in which the UndoBar should be added.
     */
    public a(final FragmentHostActivity activity) {
        ViewGroup container = activity.<ViewGroup>findViewById(android.R.id.content);
        // An UndoBarView already in the content view is reused. A new one is inflated and added
        // only when none exists.
        UndoBarView undoBarView = container.<UndoBarView>findViewById(ViewIds.undoBar);
        if (undoBarView == null) {
            undoBarView = (UndoBarView) LayoutInflater.from(activity).inflate(
                LayoutIds.undobar, container, false /*attachToRoot*/);
            container.addView(undoBarView);
        }
        this.a = undoBarView;
        this.a.setOnUndoClickListener(this.e);
        // One animator is kept for the bar's lifetime. The animated hide cancels it before
        // starting a new fade.
        this.b = this.a.animate();
        // The bar starts hidden, with no animation.
        this.a(false /*animate*/);
    }

    /**
     * Hides the UndoBar if it is showing and removes any registered view and activity references.
     *
     * @param animate Iff the UndoBar is visible should we animate the view out.
     */
    public final void a(final boolean animate) {
        // Any pending auto-hide is removed first, on both paths, so it cannot fire after this
        // hide.
        this.c.removeCallbacks(this.d);
        if (animate) {
            // The running animation is cancelled before the fade to alpha 0 over i, which is 300
            // ms.
            this.b.cancel();
            this.b
                .alpha(0)
                .setDuration(this.i)
                .setListener(new UndoBarAnimatorListener(this));
        } else {
            this.a.setAlpha(0);
            this.a.setVisibility(View.GONE);
            // The last message is cleared only here. The animated path leaves it to the animator
            // listener or keeps it.
            this.g = null;
        }
    }

    /**
     * This interface can be implemented in order to listen for the hide event.
     */
    public interface c {
    }

}
