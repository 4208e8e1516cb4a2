package unnamed;

/**
 * Mutable boolean holder; the field is public, so direct writes bypass setValue.
 */
public final class BooleanState implements BooleanHolder {
   public boolean value;

   @Override
   public final boolean getValue() {
      return this.value;
   }

   @Override
   public final void setValue(boolean value) {
      this.value = value;
   }
}
