/*
 * Int-backed value with two shared instances, DEFAULT for 0 and ALTERNATE for 1, exposed to
 * records through getValue.
 */
package unnamed;

public final class DisplayMode implements RecordBase.EnumValue {

    public static final DisplayMode DEFAULT = new DisplayMode(0);
    public static final DisplayMode ALTERNATE = new DisplayMode(1);

    public final int value;

    public DisplayMode(int opcode) {
        this.value = opcode;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @ModelMarker
    public static final DisplayMode fromInt(int opcode) {
        // Only 0 and 1 map back; any other int, such as 2, throws IllegalArgumentException.
        // Because the shared constants are returned, an instance made with the public constructor
        // never comes back from fromInt.
        switch(opcode) {
            case 0:
                return DEFAULT;
            case 1:
                return ALTERNATE;
            default:
                throw new IllegalArgumentException();
        }
    }

}
