package unnamed;

/**
 * A statistics record that a merging record holds in one of its fields.
 */
public abstract class LongListRecord extends RecordBase {
    public LongListRecord(int typeId) {
        super(typeId);
    }
}
