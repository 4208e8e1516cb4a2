/*
 * Maps the integers 0 to 7 onto fixed constants and back again. fromInt looks a number up, and
 * getValue returns the number an instance was built with. The constructor is public, so an
 * instance built directly is a different object from the constant with the same value. Compare
 * with getValue rather than by reference unless both sides came from fromInt.
 */
package unnamed;

/**
 * Eight shared values, 0 to 7, exposed through RecordBase.EnumValue. fromInt always returns these
 * constants, never a new instance.
 */
public final class IndexedEnum implements RecordBase.EnumValue {

    public static final IndexedEnum level0 = new IndexedEnum(0);
    public static final IndexedEnum level1 = new IndexedEnum(1);
    public static final IndexedEnum level2 = new IndexedEnum(2);
    public static final IndexedEnum level3 = new IndexedEnum(3);
    public static final IndexedEnum level4 = new IndexedEnum(4);
    public static final IndexedEnum level5 = new IndexedEnum(5);
    public static final IndexedEnum level6 = new IndexedEnum(6);
    public static final IndexedEnum level7 = new IndexedEnum(7);

    public final int value;

    public IndexedEnum(int value) {
        this.value = value;
    }

    @ModelMarker
    public static final IndexedEnum fromInt(int value) {
        // Any other input, such as -1 or 8, throws IllegalArgumentException instead of returning
        // null.
        switch (value) {
            case 0:
                return level0;
            case 1:
                return level1;
            case 2:
                return level2;
            case 3:
                return level3;
            case 4:
                return level4;
            case 5:
                return level5;
            case 6:
                return level6;
            case 7:
                return level7;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getValue() {
        return value;
    }
}
