package unnamed;

/**
 * Record with a nested FlaggedRecord in field 0 and a Boolean in field 1.
 */
public final class MergeablePair extends RecordBase {

    public MergeablePair() {
        super(-1);
        declareField(0, 0, false, null);
        declareField(1, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase another) {
        MergeablePair anotherMergeablePair = (MergeablePair) another;

        /**
         * Merge the nested records of both pairs.
         */
        FlaggedRecord anotherInnerMergeablePair = (FlaggedRecord) anotherMergeablePair.getField(0);
        FlaggedRecord odRecrod = (FlaggedRecord) getField(0);
        // The other pair's record is passed first. A null result leaves field 0 unchanged.
        FlaggedRecord mergedInnerMergeablePair = RecordBase.mergeNested(anotherInnerMergeablePair, odRecrod);
        if (mergedInnerMergeablePair != null) {
            // Stores the merged result in field 0 of this pair.
            setField(0, 1, mergedInnerMergeablePair);
        }

        /**
         * Keep this pair's flag, falling back to the other one when it is unset.
         */
        Boolean anotherOrMergeableBool = (Boolean) anotherMergeablePair.getField(1);
        Boolean oldBool = (Boolean) getField(1);
        // This pair false and other true gives false. This pair null and other true gives true.
        // Both null leaves field 1 untouched.
        if (anotherOrMergeableBool == null || oldBool != null) {
            anotherOrMergeableBool = oldBool;
        }
        if (anotherOrMergeableBool != null) {
            setField(1, 1, anotherOrMergeableBool);
        }

        return this;
    }
}
