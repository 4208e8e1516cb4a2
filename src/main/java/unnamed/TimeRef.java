package unnamed;

/** Where a news bar stats event stands in the bar's use: none, its start or its end. */
public final class TimeRef implements RecordBase.EnumValue {
    public static final TimeRef NONE = new TimeRef(0);
    public static final TimeRef START = new TimeRef(1);
    public static final TimeRef END = new TimeRef(2);

    public final int value;

    private TimeRef(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
