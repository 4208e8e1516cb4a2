/*
 * Message with nine fields, indices 0 through 8, each registered with the same arguments in the
 * constructor. Merging fills this message's empty fields from another SliceRecord, one field at a
 * time, and leaves fields that already hold a value untouched.
 */
package unnamed;

public final class SliceRecord extends Message {
  public SliceRecord() {
    // The loop below registers every index from 0 to 8; merge reads and writes exactly these
    // indices.
    super(-1);
    for (int i = 0; i < 9; i++) {
      addField(i, 0, false, null);
    }
  }

  @Override
  public final Message merge(Message baseValue) {
    // Throws ClassCastException unless baseValue is a SliceRecord; a null baseValue fails at the
    // first getField call.
    SliceRecord value = (SliceRecord) baseValue;
    Reference firstReference = (Reference) value.getField(0);
    Reference secondReference = (Reference) getField(0);
    // Keeps this message's reference when it is non-null and otherwise takes the other one. For
    // example, if this field 0 is null and the other holds r, then r is written; if both are null,
    // nothing is written and the field stays null.
    Reference actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(0, 1, actualReference);
    }

    firstReference = (Reference) value.getField(1);
    secondReference = (Reference) getField(1);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(1, 1, actualReference);
    }

    firstReference = (Reference) value.getField(2);
    secondReference = (Reference) getField(2);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(2, 1, actualReference);
    }

    firstReference = (Reference) value.getField(3);
    secondReference = (Reference) getField(3);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(3, 1, actualReference);
    }

    firstReference = (Reference) value.getField(4);
    secondReference = (Reference) getField(4);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(4, 1, actualReference);
    }

    firstReference = (Reference) value.getField(5);
    secondReference = (Reference) getField(5);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(5, 1, actualReference);
    }

    firstReference = (Reference) value.getField(6);
    secondReference = (Reference) getField(6);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(6, 1, actualReference);
    }

    firstReference = (Reference) value.getField(7);
    secondReference = (Reference) getField(7);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(7, 1, actualReference);
    }

    firstReference = (Reference) value.getField(8);
    secondReference = (Reference) getField(8);
    actualReference =
        firstReference == null || secondReference != null ? secondReference : firstReference;
    if (actualReference != null) {
      setField(8, 1, actualReference);
    }

    // The merge happens in place: this instance is changed and returned, and baseValue is only
    // read.
    return this;
  }
}
