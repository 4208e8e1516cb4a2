/*
 * Base for hints drawn in an overlay view added through a WindowManager; the hint counts as
 * visible exactly while overlay is non-null. dismiss fades the popup's alpha from 1 to 0, while
 * dismissImmediately removes the overlay at once. Both first cancel any running animation,
 * unregister the listeners in cleanups and clear the popup's touch listener. removeOverlay
 * detaches the view and posts a HintCallbackEvent when an onHidden callback is set, otherwise a
 * HintHiddenEvent, and then a HintRemovedEvent in both cases. The popup is reached by casting this
 * to HintPopupBase, so every subclass must also extend that class.
 */
package com.opera.android.hints;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

import java.util.ArrayList;

import unnamed.HideAnimationListener;
import unnamed.HintPopupView;

public abstract class HintOverlay implements Hint
{
    /**
     * Touches that the overlay's children do not consume are forwarded to activity, so the screen
     * under the hint keeps responding; activity must be set before any touch arrives.
     */
    public static final class TouchFrameLayout extends FrameLayout
    {
        public Activity activity;

        public TouchFrameLayout(Context context)
        {
            super(context);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent event)
        {
            return super.dispatchTouchEvent(event) || activity.dispatchTouchEvent(event);
        }
    }

    /**
     * Listeners to unregister from EventDispatcher2 on dismissal; may be null, and is emptied
     * after each clearCleanups.
     */
    @Nullable
    public ArrayList cleanups;

    @Nullable
    public Animator animator;

    /**
     * When true, dismiss runs onHidden before fading; MeButtonHint also checks it after
     * dismissing.
     */
    public boolean runCallbackOnHide;

    public HintCallback onHidden;

    public boolean dismissed;

    public View.OnTouchListener touchListener;

    public WindowManager windowManager;
    public TouchFrameLayout overlay;

    @Override
    public final void dismissImmediately()
    {
        // Cancelling first stops a running fade, and the visibility check makes a call after the
        // overlay is gone a no-op.
        if (animator != null)
        {
            animator.cancel();
        }

        if (!isVisible())
        {
            return;
        }

        clearCleanups();
        ((HintPopupBase) this).popup.setOnTouchListener(null);
        removeOverlay();
    }

    @Override
    public final void markDismissed()
    {
        dismissed = true;
    }

    @Override
    public final boolean isDismissed()
    {
        return dismissed;
    }

    @Override
    public void dismiss()
    {
        if (animator != null)
        {
            animator.cancel();
        }

        if (!isVisible())
        {
            return;
        }

        if (runCallbackOnHide && onHidden != null)
        {
            onHidden.run();
        }

        clearCleanups();
        ((HintPopupBase) this).popup.setOnTouchListener(null);
        animateVisibility(false);
    }

    /**
     * Cancels any running animation so only one animator is active, then builds a show animator
     * from createShowAnimator or a 1-to-0 alpha fade with a HideAnimationListener; the duration
     * comes from getAnimationDuration.
     */
    public final void animateVisibility(boolean visible)
    {
        if (animator != null)
        {
            animator.cancel();
        }

        if (visible)
        {
            animator = createShowAnimator();
        }
        else
        {
            animator = ObjectAnimator.ofFloat(((HintPopupBase) this).popup, "alpha", new float[] { 1.0F, 0.0F });
            animator.addListener(new HideAnimationListener(this, 0));
        }

        animator.setDuration(getAnimationDuration(visible));

        // Android calls onAnimationEnd after a cancel too, so animator is reset to null whether
        // the animation finishes or is cancelled.
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                animator = null;
            }
        });

        animator.start();
    }

    /**
     * The default show animation fades the popup's alpha from 0 to 1.
     */
    @NonNull
    public Animator createShowAnimator()
    {
        Animator animator = ObjectAnimator.ofFloat(((HintPopupBase) this).popup, "alpha", new float[] { 0.0F, 1.0F });

        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                HintPopupView popup = ((HintPopupBase) HintOverlay.this).popup;
            }
        });

        return animator;
    }

    /**
     * Dropping overlay makes isVisible false; onHidden is cleared before HintCallbackEvent is
     * posted, so one callback setting yields one callback event.
     */
    public final void removeOverlay()
    {
        if (overlay != null)
        {
            windowManager.removeView(overlay);
            overlay = null;
            windowManager = null;
        }

        if (onHidden != null)
        {
            onHidden = null;
            EventDispatcher2.post(new HintCallbackEvent(this));
        }
        else
        {
            EventDispatcher2.post(new HintHiddenEvent(this));
        }

        EventDispatcher2.post(new HintRemovedEvent());
    }

    @Nullable
    public abstract Object createListener();

    public abstract int getAnimationDuration(boolean show);

    public void onShown()
    {
    }

    @Override
    public final boolean isVisible()
    {
        return overlay != null;
    }

    /**
     * The list is cleared after unregistering, so a repeated call unregisters nothing.
     */
    public final void clearCleanups()
    {
        if (cleanups != null)
        {
            for (Object listener : cleanups)
            {
                EventDispatcher2.unregister(listener);
            }

            cleanups.clear();
        }
    }
}
