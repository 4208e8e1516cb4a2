/*
 * Holds an eleven-slot settings record and merges another record of the same kind into it, slot by
 * slot. Slots 0 and 1 hold maps from string keys to mergeable records. Slots 2 to 10 each hold a
 * single mergeable record. Merging changes this instance and returns it. The two map slots can be
 * read back as read-only views.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Map;

public final class ConfigBundle extends RecordBase {
    /**
     * Every one of the eleven slots, 0 to 10, is declared with the same settings. A slot that is
     * added later also needs an entry in `merge`, or it will never be merged.
     */
    public ConfigBundle() {
        super(1);
        defineField(0, 0, false, null);
        defineField(1, 0, false, null);
        defineField(2, 0, false, null);
        defineField(3, 0, false, null);
        defineField(4, 0, false, null);
        defineField(5, 0, false, null);
        defineField(6, 0, false, null);
        defineField(7, 0, false, null);
        defineField(8, 0, false, null);
        defineField(9, 0, false, null);
        defineField(10, 0, false, null);
    }

    @Override
    public final RecordBase merge(RecordBase recordBase) {
        ConfigBundle otherConfig = (ConfigBundle) recordBase;
        // Slots 0 and 1 use the map merge helper. All the other slots use the record merge helper.
        Map<String, MergeableRecord> foregroundMerged = RecordBase.mergeMaps((Map) otherConfig.getField(0), (Map) getField(0));
        if (foregroundMerged != null) {
            setField(0, 1, foregroundMerged);
        }
        Map<String, MergeableRecord> backgroundMerged = RecordBase.mergeMaps((Map) otherConfig.getField(1), (Map) getField(1));
        if (backgroundMerged != null) {
            setField(1, 1, backgroundMerged);
        }
        MergeableRecord inhouseMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(2), (MergeableRecord) getField(2));
        if (inhouseMerged != null) {
            setField(2, 1, inhouseMerged);
        }
        MergeableRecord googleMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(3), (MergeableRecord) getField(3));
        if (googleMerged != null) {
            setField(3, 1, googleMerged);
        }
        MergeableRecord unityMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(4), (MergeableRecord) getField(4));
        if (unityMerged != null) {
            setField(4, 1, unityMerged);
        }
        MergeableRecord appnextMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(5), (MergeableRecord) getField(5));
        if (appnextMerged != null) {
            setField(5, 1, appnextMerged);
        }
        MergeableRecord facebookMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(6), (MergeableRecord) getField(6));
        if (facebookMerged != null) {
            setField(6, 1, facebookMerged);
        }
        MergeableRecord ironSourceMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(7), (MergeableRecord) getField(7));
        if (ironSourceMerged != null) {
            setField(7, 1, ironSourceMerged);
        }
        MergeableRecord sourcePointMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(8), (MergeableRecord) getField(8));
        if (sourcePointMerged != null) {
            setField(8, 1, sourcePointMerged);
        }
        MergeableRecord pubNativeMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(9), (MergeableRecord) getField(9));
        if (pubNativeMerged != null) {
            setField(9, 1, pubNativeMerged);
        }
        MergeableRecord tapjoyMerged = RecordBase.mergeRecords((MergeableRecord) otherConfig.getField(10), (MergeableRecord) getField(10));
        if (tapjoyMerged != null) {
            setField(10, 1, tapjoyMerged);
        }
        return this;
    }

    public final Map<String, MergeableRecord> getPrimaryMap() {
        Map<String, MergeableRecord> primary = (Map<String, MergeableRecord>) getField(0);
        // This returns null when the slot is unset. Otherwise it returns a view that rejects
        // changes but still shows later writes to the slot's map.
        return primary != null ? DesugarCollections.unmodifiableMap(primary) : null;
    }

    public final Map<String, MergeableRecord> getSecondaryMap() {
        Map<String, MergeableRecord> secondary = (Map<String, MergeableRecord>) getField(1);
        return secondary != null ? DesugarCollections.unmodifiableMap(secondary) : null;
    }
}
