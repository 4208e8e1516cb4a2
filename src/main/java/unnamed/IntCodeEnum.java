/*
 * Int-coded constants 0 to 3, with a lookup from code to the shared instance.
 */
package unnamed;

public final class IntCodeEnum implements RecordBase.EnumValue
{
    public static final IntCodeEnum ZERO = new IntCodeEnum(0);

    public static final IntCodeEnum ONE = new IntCodeEnum(1);

    public static final IntCodeEnum TWO = new IntCodeEnum(2);

    public static final IntCodeEnum THREE = new IntCodeEnum(3);

    @Override
    public int getValue()
    {
        return value;
    }

    public final int value;

    public IntCodeEnum(int _value)
    {
        value = _value;
    }

    /**
     * Returns the shared constant for codes 0 to 3; any other code, such as 4 or -1, throws
     * IllegalArgumentException. The public constructor still allows values that fromInt never
     * returns.
     */
    @ModelMarker public static IntCodeEnum fromInt(int value)
    {
        switch (value)
        {
            case 0: return ZERO;
            case 1: return ONE;
            case 2: return TWO;
            case 3: return THREE;
        }
        throw new IllegalArgumentException();
    }
}
