/*
 * Relays start and end events from an animator to every callback registered on the owning
 * AnimatorHost. Each event first copies the callback list, so a callback may add or remove
 * callbacks during dispatch without disturbing the loop.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationListenerRelay extends AnimatorListenerAdapter {
   
   public AnimationListenerRelay(AnimatorHost owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      AnimatorHost animatorBase = this.owner;
      ArrayList toArray = new ArrayList<AnimationCallback>(animatorBase.callbacks);
      int size = toArray.size();
      for (int i = 0; i < size; i++) {
         ((AnimationCallback) toArray.get(i)).onAnimationEnd(animatorBase);
      }
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      AnimatorHost animatorBase = this.owner;
      ArrayList toArray = new ArrayList<AnimationCallback>(animatorBase.callbacks);
      int size = toArray.size();
      for (int i = 0; i < size; i++) {
         ((AnimationCallback) toArray.get(i)).onAnimationStart(animatorBase);
      }
   }

   public final AnimatorHost owner;
            
}
