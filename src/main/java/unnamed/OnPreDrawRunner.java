/*
 * Runs a Runnable once, just before the view's next draw pass. runOnPreDraw creates a runner and
 * registers it both as a pre-draw listener and as an attach-state listener. On the first pre-draw
 * it unregisters itself from both, then runs the action. It returns true, so the draw goes ahead.
 * If the view detaches before drawing, the runner unregisters the same way without running the
 * action. The observer field is refreshed on attach because a view can hand out a different
 * ViewTreeObserver after it attaches.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

final public class OnPreDrawRunner implements ViewTreeObserver.OnPreDrawListener,
    View.OnAttachStateChangeListener {

  public final View view;
  /**
   * Last ViewTreeObserver seen for the view; replaced in onViewAttachedToWindow.
   */
  public ViewTreeObserver observer;

  public final Runnable action;

  public static void runOnPreDraw(@NonNull View view , @NonNull Runnable action) {
    if (view == null) {
      throw new java.lang.NullPointerException("view == null");
    } else {
      OnPreDrawRunner runner = new OnPreDrawRunner(view, action);
      view.getViewTreeObserver().addOnPreDrawListener(runner);
      view.addOnAttachStateChangeListener(runner);
    }
  }

  public OnPreDrawRunner(View view, Runnable action) {
    this.view = view;
    this.observer = view.getViewTreeObserver();
    this.action = action;
  }

  @Override
  public boolean onPreDraw() {
    // A ViewTreeObserver that is no longer alive cannot be used, so the listener is removed from
    // the view's current observer instead.
    if (observer.isAlive()) {
      observer.removeOnPreDrawListener(this);
    } else {
      view.getViewTreeObserver().removeOnPreDrawListener(this);
    }

    // Removed before the action runs, so a detach triggered by the action does not reach this
    // runner.
    view.removeOnAttachStateChangeListener(this);
    action.run();
    return true;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull View view) {
    this.observer = view.getViewTreeObserver();
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull View view) {
    // Same cleanup as onPreDraw, but the action is not run.
    if (observer.isAlive()) {
      observer.removeOnPreDrawListener(this);
    } else {
      this.view.getViewTreeObserver().removeOnPreDrawListener(this);
    }

    this.view.removeOnAttachStateChangeListener(this);
  }
}
