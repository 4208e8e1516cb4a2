package unnamed;

/**
 * Reads and writes a FloatState holder. The target argument is ignored, so it may be null.
 */
public final class HolderProperty extends AbstractDecoder {
   public final FloatState floatState;

   public HolderProperty(FloatState floatState) {
      super(0);
      this.floatState = floatState;
   }

   @Override
   public final float readFloat(FloatColumn target) {
      return this.floatState.value;
   }

   @Override
   public final void writeFloat(FloatColumn target, float value) {
      this.floatState.value = value;
   }
}
