package unnamed;

/**
 * The nested record of field 23 of a ProtoMessage.
 */
public abstract class Field23Entry extends RecordBase {
    public Field23Entry(int typeId) {
        super(typeId);
    }
}
