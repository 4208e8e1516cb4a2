/*
 * Chains two animations after a view animation ends: it slides demo.indicator along X to
 * PieMenuDemo.indicatorClickX over 600 ms, and when that finishes it starts
 * demo.hideIndicatorAnimator. Each stage first checks isFragmentUnavailable, so the chain stops if
 * the fragment becomes unavailable between steps. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;

public final class SlideInListener implements Animation.AnimationListener {
   public final PieMenuDemo demo;

   public SlideInListener(PieMenuDemo demo) {
      this.demo = demo;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      if (!this.demo.isFragmentUnavailable()) {
         Property property = View.TRANSLATION_X;
         // With a single value, ObjectAnimator animates from the view's current translationX to
         // this target.
         float[] values = new float[]{PieMenuDemo.indicatorClickX};
         ObjectAnimator animator = ObjectAnimator.ofFloat(this.demo.indicator, property, values);
         animator.setDuration(600L);
         animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
               super.onAnimationEnd(animator);
               SlideInListener listener = SlideInListener.this;
               PieMenuDemo demo = listener.demo;
               // Checked again because the fragment may have become unavailable during the 600 ms
               // slide.
               if (!demo.isFragmentUnavailable()) {
                  listener.demo.hideIndicatorAnimator.start();
               }
            }
         });
         animator.start();
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
