/*
 * Integer-backed enum values 0 to 3, with one shared instance each. fromInt maps a value back to
 * that shared instance.
 */
package unnamed;

public final class IntEnum2 implements EnumSupport.EnumValue {
    public static final IntEnum2   ZERO = new IntEnum2(0);
    public static final IntEnum2    ONE = new IntEnum2(1);
    public static final IntEnum2    TWO = new IntEnum2(2);
    public static final IntEnum2  THREE = new IntEnum2(3);


    public final int value;

    public IntEnum2(int value) { this.value = value; }

    @Override
    public final int getValue() { return this.value; }

    @ModelMarker
    public static final IntEnum2 fromInt(int value) {
      switch (value) {
      case 0:  return ZERO;
      case 1:  return ONE;
      case 2:  return TWO;
      case 3:  return THREE;
      // Any value outside 0 to 3 throws, as fromInt(4) does. fromInt(2) returns TWO itself, so
      // identity comparison works for values obtained here.
      default: throw new IllegalArgumentException();
      }
    }
}
