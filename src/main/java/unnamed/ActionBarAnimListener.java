/*
 * Animation callbacks bound to an AppCompatDelegateImpl: on start they make the delegate's view v
 * visible and refresh its parent, and on end they restore full opacity and release y.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.WeakHashMap;

public final class ActionBarAnimListener extends AnimationCallbacks {
    public final AppCompatDelegateImpl delegate;
    public ActionBarAnimListener(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }
    @Override
    public final void onAnimationStart() {
        AppCompatDelegateImpl delegate = this.delegate;
        // The view is shown before the animation so the animation plays on
        // screen.
        delegate.v.setVisibility(View.VISIBLE);
        // getParent can return a ViewParent that is not a View, so ViewHelper.impl is asked to
        // refresh the parent only when it is one.
        if (delegate.v.getParent() instanceof View) {
            View parent = (View) delegate.v.getParent();
            WeakHashMap<View, ViewAnimatorHelper> weakHashMap = ViewHelper.animators;
            ViewHelper.impl.requestRefresh(parent);
        }
    }
    @Override
    public final void onAnimationEnd() {
        AppCompatDelegateImpl delegate = this.delegate;
        delegate.v.setAlpha(1.0f);
        // y.d(null) has to run before y is cleared, and it assumes y is still set when the
        // animation ends.
        delegate.y.d(null);
        delegate.y = null;
    }
}
