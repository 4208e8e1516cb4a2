package unnamed;

/**
 * A statistics record that a merging record holds in one of its fields.
 */
public abstract class ScalarRecord extends RecordBase {
    public ScalarRecord(int typeId) {
        super(typeId);
    }
}
