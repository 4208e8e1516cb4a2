package unnamed;

import android.animation.Animator;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Base class for animating the indicator.
 */
public abstract class IndicatorAnimatorBase<T extends Animator> {

  // One segment is added per requested animator.
  public final ArrayList animators = new ArrayList<>();

  /**
   * spec is not set here.
   */
  public AnimatedIndicator spec;

  /**
   * The count is fixed here, with one Segment per animator. Zero or a negative count leaves the
   * list empty.
   */
  public IndicatorAnimatorBase(int numberOfAnimators) {
    for (int i = 0; i < numberOfAnimators; i++) {
      animators.add(new IndicatorPainter.Segment());
    }
  }

  public abstract void show();

  public abstract void hide();

  public abstract void addEndListener(@NonNull com.google.android.material.progressindicator.a$c listener);

  public abstract void startAnimator();

  public abstract void cancelAnimator();

  public abstract void resetAnimator();
}
