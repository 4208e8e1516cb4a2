/*
 * A record of five fields, indexed 0 to 4, that merges a snapshot into itself in place: index 0
 * holds a string, 1 and 2 hold booleans, and 3 and 4 hold longs.
 */
package unnamed;

public final class MergeableRow extends RecordBase {
  public MergeableRow() {
    super(-1);
    addField(0, 0, false, null);
    addField(1, 0, false, null);
    addField(2, 0, false, null);
    addField(3, 0, false, null);
    addField(4, 0, false, null);
  }

  // For the string and boolean fields this row's value wins when set; otherwise the snapshot's is taken.
  @Override
  public final RecordBase merge(RecordBase snapshot) {
    // Throws ClassCastException if the snapshot is not a MergeableRow.
    RecordBase other = (MergeableRow) snapshot;

    String mergedStringVal = (String) other.getField(0);
    String ownStringVal = (String) getField(0);
    // Example: own null and snapshot "a" gives "a"; own "b" and snapshot "a" gives "b".
    if (mergedStringVal == null || ownStringVal != null) {
      mergedStringVal = ownStringVal;
    }

    if (mergedStringVal != null) {
      // The field is written only when the result is non-null, so a field that is null on both
      // sides stays unset.
      putField(0, 1, mergedStringVal);
    }

    Boolean mergedBooleanVal = (Boolean) other.getField(1);
    Boolean ownBooleanVal = (Boolean) getField(1);
    if (mergedBooleanVal == null || ownBooleanVal != null) {
      mergedBooleanVal = ownBooleanVal;
    }

    if (mergedBooleanVal != null) {
      putField(1, 1, mergedBooleanVal);
    }

    mergedBooleanVal = (Boolean) other.getField(2);
    ownBooleanVal = (Boolean) getField(2);
    if (mergedBooleanVal == null || ownBooleanVal != null) {
      mergedBooleanVal = ownBooleanVal;
    }

    if (mergedBooleanVal != null) {
      putField(2, 1, mergedBooleanVal);
    }

    // Longs are combined by RecordBase.mergeLong, not by the own-value-wins rule.
    Long mergedLongVal = RecordBase.mergeLong(
        (Long) other.getField(3),
        (Long) getField(3));

    if (mergedLongVal != null) {
      putField(3, 1, mergedLongVal);
    }

    mergedLongVal = RecordBase.mergeLong(
        (Long) other.getField(4),
        (Long) getField(4));

    if (mergedLongVal != null) {
      putField(4, 1, mergedLongVal);
    }

    // Returns this row, which now holds the merged values.
    return this;
  }
}
