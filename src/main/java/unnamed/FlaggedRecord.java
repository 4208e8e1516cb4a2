package unnamed;

/**
 * A statistics record that a merging record holds in one of its fields.
 */
public abstract class FlaggedRecord extends RecordBase {
    public FlaggedRecord(int typeId) {
        super(typeId);
    }
}
