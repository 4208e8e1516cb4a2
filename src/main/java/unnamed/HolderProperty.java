/*
 * Adapts a FloatState to the float-property interface used by SpringAnimation. getValue and
 * setValue read and write floatState.value and ignore the target argument.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

public final class HolderProperty extends FloatPropertyCompat<FloatColumn> {
   public final FloatState floatState;

   public HolderProperty(FloatState floatState) {
      super("FloatState");
      this.floatState = floatState;
   }

   @Override
   public final float getValue(FloatColumn target) {
      return this.floatState.value;
   }

   @Override
   public final void setValue(FloatColumn target, float value) {
      this.floatState.value = value;
   }
}
