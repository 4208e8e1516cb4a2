/*
 * Abstract animator driver that creates a fixed number of indicator segments up front and leaves
 * starting, cancelling, resetting and end-listener handling to subclasses.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

/**
 * Base class for animating the indicator.
 */
public abstract class IndicatorAnimatorBase<T extends Animator> {

  // One segment is added per requested animator.
  public final ArrayList animators = new ArrayList<>();

  public Drawable spec;

  /**
   * The segment count is fixed by this argument; zero leaves the list empty.
   */
  public IndicatorAnimatorBase(int numberOfAnimators) {
    for (int i = 0; i < numberOfAnimators; i++) {
      animators.add(new IndicatorPainter.Segment());
    }
  }

  public abstract void resetForRestart();

  public abstract void requestCancel();

  public abstract void addEndListener(@NonNull Animatable2Compat.AnimationCallback listener);

  public abstract void startAnimator();

  public abstract void cancelAnimator();

  public abstract void resetAnimator();
}
