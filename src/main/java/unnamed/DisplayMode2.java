/*
 * Integer-backed enumeration values, with shared constants for 0, 1 and 2. fromInt maps a stored
 * int back to the matching constant and throws IllegalArgumentException for any other value, for
 * example 3 or -1.
 */
package unnamed;

public final class DisplayMode2 implements RecordBase.EnumValue {
  public static final DisplayMode2 MODE_OFF = new DisplayMode2(0);
  public static final DisplayMode2 MODE_ON = new DisplayMode2(1);
  public static final DisplayMode2 MODE_AUTO = new DisplayMode2(2);

  public final int value;

  public DisplayMode2(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return this.value;
  }

  @StaticFactory
  public static final DisplayMode2 fromInt(int value) {
    if (value == 0) {
      return DisplayMode2.MODE_OFF;
    }
    if (value == 1) {
      return DisplayMode2.MODE_ON;
    }
    if (value == 2) {
      return DisplayMode2.MODE_AUTO;
    }
    throw new IllegalArgumentException();
  }
}
