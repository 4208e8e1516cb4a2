/*
 * Keeps one field, index 0, holding a LinkRef. merge keeps this record's value when it has one,
 * takes the argument's otherwise, and returns this; when both are null the field is untouched.
 */
package unnamed;

public final class StateMerger extends RecordBase {
    public StateMerger() {
        super(-1);
        defineField(0, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase value) {
        StateMerger stateMerger = (StateMerger) value;

        LinkRef currentValue = (LinkRef) stateMerger.getValue(0);
        LinkRef retrievedValue = (LinkRef) this.getValue(0);

        if (currentValue != null && retrievedValue == null) {
            setValue(0, 1, currentValue);
        } else if (retrievedValue != null) {
            setValue(0, 1, retrievedValue);
        }
        return this;
    }
}
