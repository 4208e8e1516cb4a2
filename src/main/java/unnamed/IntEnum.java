/*
 * Integer-backed enum value for RecordBase fields, limited to 0 through 31. Thirty-two shared
 * constants are created when the class loads. fromInt maps an int back to the matching constant,
 * so decoding the same stored number always yields the same instance. getValue returns the int
 * given at construction.
 */
package unnamed;

public final class IntEnum implements RecordBase.EnumValue
{
    /**
     * Each constant holds the number in its name. fromInt returns these exact instances, so
     * reference comparison works for values that come from constants or from fromInt.
     */
    public static final IntEnum VALUE_0 = new IntEnum(0);
    public static final IntEnum VALUE_1 = new IntEnum(1);
    public static final IntEnum VALUE_2 = new IntEnum(2);
    public static final IntEnum VALUE_3 = new IntEnum(3);
    public static final IntEnum VALUE_4 = new IntEnum(4);
    public static final IntEnum VALUE_5 = new IntEnum(5);
    public static final IntEnum VALUE_6 = new IntEnum(6);
    public static final IntEnum VALUE_7 = new IntEnum(7);
    public static final IntEnum VALUE_8 = new IntEnum(8);
    public static final IntEnum VALUE_9 = new IntEnum(9);
    public static final IntEnum VALUE_10 = new IntEnum(10);
    public static final IntEnum VALUE_11 = new IntEnum(11);
    public static final IntEnum VALUE_12 = new IntEnum(12);
    public static final IntEnum VALUE_13 = new IntEnum(13);
    public static final IntEnum VALUE_14 = new IntEnum(14);
    public static final IntEnum VALUE_15 = new IntEnum(15);
    public static final IntEnum VALUE_16 = new IntEnum(16);
    public static final IntEnum VALUE_17 = new IntEnum(17);
    public static final IntEnum VALUE_18 = new IntEnum(18);
    public static final IntEnum VALUE_19 = new IntEnum(19);
    public static final IntEnum VALUE_20 = new IntEnum(20);
    public static final IntEnum VALUE_21 = new IntEnum(21);
    public static final IntEnum VALUE_22 = new IntEnum(22);
    public static final IntEnum VALUE_23 = new IntEnum(23);
    public static final IntEnum VALUE_24 = new IntEnum(24);
    public static final IntEnum VALUE_25 = new IntEnum(25);
    public static final IntEnum VALUE_26 = new IntEnum(26);
    public static final IntEnum VALUE_27 = new IntEnum(27);
    public static final IntEnum VALUE_28 = new IntEnum(28);
    public static final IntEnum VALUE_29 = new IntEnum(29);
    public static final IntEnum VALUE_30 = new IntEnum(30);
    public static final IntEnum VALUE_31 = new IntEnum(31);

    /**
     * The encoded number, fixed at construction and returned unchanged by getValue.
     */
    public final int value;

    /**
     * The constructor is public, so new IntEnum(5) is a separate object from VALUE_5. Because
     * equals is not overridden, the two are unequal, and only their getValue results match.
     */
    public IntEnum(int value)
    {
        this.value = value;
    }

    @Override
    public final int getValue()
    {
        return this.value;
    }

    @ModelMarker
    public static final IntEnum fromInt(int value)
    {
        // There is one case per constant, so a new constant also needs a matching case here;
        // without one, fromInt throws for its number.
        switch (value) {
            case 0:
                return VALUE_0;
            case 1:
                return VALUE_1;
            case 2:
                return VALUE_2;
            case 3:
                return VALUE_3;
            case 4:
                return VALUE_4;
            case 5:
                return VALUE_5;
            case 6:
                return VALUE_6;
            case 7:
                return VALUE_7;
            case 8:
                return VALUE_8;
            case 9:
                return VALUE_9;
            case 10:
                return VALUE_10;
            case 11:
                return VALUE_11;
            case 12:
                return VALUE_12;
            case 13:
                return VALUE_13;
            case 14:
                return VALUE_14;
            case 15:
                return VALUE_15;
            case 16:
                return VALUE_16;
            case 17:
                return VALUE_17;
            case 18:
                return VALUE_18;
            case 19:
                return VALUE_19;
            case 20:
                return VALUE_20;
            case 21:
                return VALUE_21;
            case 22:
                return VALUE_22;
            case 23:
                return VALUE_23;
            case 24:
                return VALUE_24;
            case 25:
                return VALUE_25;
            case 26:
                return VALUE_26;
            case 27:
                return VALUE_27;
            case 28:
                return VALUE_28;
            case 29:
                return VALUE_29;
            case 30:
                return VALUE_30;
            case 31:
                return VALUE_31;
            default:
                throw new IllegalArgumentException();
        }
    }
}
