package unnamed;

public final class StyleMerger extends RecordBase {
   public StyleMerger() {
      super(-1);
      // Both fields start unset. merge fills only those still unset here from the other
      // message.
      this.declareField(0, 0, false, null);
      this.declareField(1, 0, false, null);
   }

   @Override
   public final RecordBase merge(RecordBase other) {
      StyleMerger o = (StyleMerger)other;
      TimeRef otherTime = (TimeRef)o.getField(0);
      TimeRef time = (TimeRef)this.getField(0);
      // Values already set here take precedence over the other's
      if (otherTime != null && time == null) {
         time = otherTime;
      }

      // A value is written back whether it came from this message or the other, and is skipped
      // when both are null.
      if (time != null) {
         this.setField(0, 1, time);
      }

      DurationRef otherDuration = (DurationRef)o.getField(1);
      DurationRef duration = (DurationRef)this.getField(1);
      if (otherDuration != null && duration == null) {
         duration = otherDuration;
      }

      if (duration != null) {
         this.setField(1, 1, duration);
      }

      return this;
   }
}
