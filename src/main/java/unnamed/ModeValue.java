/*
 * An enum-like value backed by an int, with two shared constants for 0 and 1.
 */
package unnamed;

public final class ModeValue implements EnumSupport.EnumValue {
  public static final ModeValue ZERO = new ModeValue(0);
  public static final ModeValue ONE = new ModeValue(1);

  public final int value;

  public ModeValue(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  @ModelMarker
  public static final ModeValue fromInt(int number) {
    // Only 0 and 1 map to the shared constants. Any other number throws IllegalArgumentException,
    // though the public constructor accepts any int.
    switch (number) {
      case 0: return ZERO;
      case 1: return ONE;
      default: throw new IllegalArgumentException();
    }
  }
}
