/*
 * Holds one Boolean field that keeps the first non-null value it sees across merges.
 */
package unnamed;

public final class BooleanAccumulator extends RecordBase {
    public BooleanAccumulator() {
      super(-1);
      declareField(0, 0, false, null);
    }

    @Override
    public RecordBase merge(RecordBase newRecord) {
      // An existing value wins: an old true merged with an incoming false stays true. The incoming
      // value is stored only while the old field is null.
      BooleanAccumulator incoming = (BooleanAccumulator) newRecord;
      Boolean newValue = (Boolean) incoming.getField(0);
      Boolean oldValue = (Boolean) this.getField(0);
      if (newValue == null || oldValue != null) {
          newValue = oldValue;
      }

      if (newValue != null) {
          setField(0, 1, newValue);
      }

      return this;
    }
}
