/*
 * Holds a target and an argument and, when invoked with an object, calls that object's g method
 * with both; each cast throws ClassCastException on a mismatched type.
 */
package unnamed;

import com.opera.android.custom_views.RadioButton;

public final class ForwardingCallback4 implements nj6.a, RadioButton.Listener {
   public final Object target;
   public final Object argument;

   @Override
   public void invoke(Object object) {
      ((cu) object).g((cu.a) target, (qc7) argument);
   }

   public ForwardingCallback4(Object target, Object argument) {
      this.target = target;
      this.argument = argument;
   }
}
