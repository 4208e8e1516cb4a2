/*
 * Installs a StateListAnimator on an AppBarLayout that animates its elevation by view state, with
 * timing from the app_bar_elevation_anim_duration integer resource.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public final class ElevationAnimatorUtil {
   // android.R.attr.stateListAnimator
   public static final int[] STATE_LIFTABLE_ATTRS;

   static {
      STATE_LIFTABLE_ATTRS = new int[]{16843848};
   }

   public static void applyElevationAnimator(@NonNull AppBarLayout layout, float elevation) {
      int duration = layout.getResources().getInteger(IntegerRes.app_bar_elevation_anim_duration);
      StateListAnimator animator = new StateListAnimator();
      long durationMillis = (long) duration;
      // 16842910 is android.R.attr.state_enabled
      animator.addState(new int[]{16842910, MotionRes.state_liftable, -MotionRes.state_lifted}, ObjectAnimator.ofFloat(layout, "elevation", new float[]{0.0F}).setDuration(durationMillis));
      // Entries match first-fit, and the negated lifted ID above means not lifted, so this plain
      // enabled entry only catches lifted or non-liftable bars.
      animator.addState(new int[]{16842910}, ObjectAnimator.ofFloat(layout, "elevation", new float[]{elevation}).setDuration(durationMillis));
      // The empty state set matches anything left, such as a disabled bar, and drops elevation to
      // zero instantly.
      animator.addState(new int[0], ObjectAnimator.ofFloat(layout, "elevation", new float[]{0.0F}).setDuration(0L));
      layout.setStateListAnimator(animator);
   }
}
