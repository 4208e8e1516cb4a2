/*
 * Advances a ProgressSpinner ring between animation cycles. Each repeat snaps the ring to the
 * cycle's end, saves its trims and rotation as the next cycle's starting values and moves to the
 * next color, wrapping around. While the spinner is finishing, a repeat restarts the animator with
 * a 1332 ms duration and hides the arrow instead of counting a rotation.
 */
package unnamed;

import android.animation.Animator;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {

  public final ProgressSpinner spinner;

  public final ProgressSpinner.Ring ring;

  public SpinnerAnimatorListener(ProgressSpinner spinner, ProgressSpinner.Ring ring) {
    this.spinner = spinner;
    this.ring = ring;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {}

  @Override
  public final void onAnimationEnd(Animator animator) {}

  @Override
  public final void onAnimationRepeat(Animator animator) {
    ProgressSpinner spinner = this.spinner;
    ProgressSpinner.Ring ring = this.ring;
    spinner.applyTransformation(1.0F, ring, true);
    ring.startingStartTrim = ring.startTrim;
    ring.startingEndTrim = ring.endTrim;
    ring.startingRotation = ring.rotation;
    // With three colors, index 2 wraps back to 0.
    ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
    if (spinner.finishing) {
      spinner.finishing = false;
      animator.cancel();
      animator.setDuration(1332L);
      animator.start();
      if (ring.showArrow) {
        ring.showArrow = false;
      }
    } else {
      spinner.rotationCount += 1.0F;
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    spinner.rotationCount = 0.0F;
  }
}
