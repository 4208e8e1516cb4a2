/*
 * Mutable box for one boolean, reachable through its public field or the getter and setter.
 */
package unnamed;

public final class BooleanState {
   public boolean value;

   public BooleanState(boolean value) {
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }

   public final void setValue(boolean value) {
      this.value = value;
   }
}
