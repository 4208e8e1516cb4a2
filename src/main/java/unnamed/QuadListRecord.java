package unnamed;

/**
 * A statistics record that a merging record holds in one of its fields.
 */
public abstract class QuadListRecord extends RecordBase {
    public QuadListRecord(int typeId) {
        super(typeId);
    }
}
