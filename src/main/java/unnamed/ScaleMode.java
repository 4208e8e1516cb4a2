/*
 * Wraps an int code as a RecordBase.EnumValue and keeps shared instances for the codes 0 and 1.
 */
package unnamed;

public final class ScaleMode implements RecordBase.EnumValue
{
    public static final ScaleMode ZERO = new ScaleMode(0);

    public static final ScaleMode ONE = new ScaleMode(1);

    public final int value;

    public ScaleMode(int value)
    {
        this.value = value;
    }

    /**
     * Returns the shared instance for 0 or 1; any other code throws IllegalArgumentException.
     */
    @ModelMarker
    public static final ScaleMode fromInt(int value)
    {
        switch (value) {
            case 0: return ZERO;

            case 1: return ONE;

            default: throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getValue()
    {
        return value;
    }
}
