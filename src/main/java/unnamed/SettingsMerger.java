/*
 * A record of eight settings fields that merges another SettingsMerger into itself and exposes
 * field 3 as a read-only tag list. Fields 1, 2 and 6 are Longs merged by RecordBase.mergeLong, and
 * field 3 is a List merged by RecordBase.mergeList. Fields 0, 4, 5 and 7 keep their current value
 * and take the incoming one only when their own is null.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.List;

public final class SettingsMerger extends RecordBase {
    public SettingsMerger() {
        super(-1);
        addField(0, 0, false, null);
        addField(1, 0, false, null);
        addField(2, 0, false, null);
        addField(3, 0, false, null);
        addField(4, 0, false, null);
        addField(5, 0, false, null);
        addField(6, 0, false, null);
        addField(7, 0, false, null);

    }

    @Override
    public final RecordBase merge(RecordBase settings) {
        // Throws ClassCastException unless the argument is a SettingsMerger.
        SettingsMerger newData = (SettingsMerger) settings;
        ElementValue value = (ElementValue) newData.getValue(0);
        ElementValue currentValue = (ElementValue) getValue(0);
        // The existing value wins. With current null and incoming X, field 0 becomes X. With both
        // set, the current value is written back unchanged. With both null, nothing is set.
        if (value != null && currentValue == null)
            currentValue = value;
        if (currentValue != null)
            setValue(0, 1, currentValue);
        Long cacheDuration = RecordBase.mergeLong((Long) newData.getValue(1), (Long) getValue(1));
        if (cacheDuration != null) {
            setValue(1, 1, cacheDuration);
        }
        Long collectionSize = RecordBase.mergeLong((Long) newData.getValue(2), (Long) getValue(2));
        if (collectionSize != null) {
            setValue(2, 1, collectionSize);
        }
        List tags = RecordBase.mergeList((List) newData.getValue(3), (List) getValue(3));
        if (tags != null) {
            setValue(3, 1, tags);
        }
        String tagString = (String) newData.getValue(4);
        String currentTagString = (String) getValue(4);
        if (tagString != null && currentTagString == null)
            currentTagString = tagString;
        if (currentTagString != null) {
            setValue(4, 1, currentTagString);
        }
        ExceptionEntry exceptionEntry = (ExceptionEntry) newData.getValue(5);
        ExceptionEntry currentExceptionEntry = (ExceptionEntry) getValue(5);
        if (exceptionEntry != null && currentExceptionEntry == null) {
            currentExceptionEntry = exceptionEntry;
        }
        if (currentExceptionEntry != null)
            setValue(5, 1, currentExceptionEntry);

        Long storeDuration = RecordBase.mergeLong((Long) newData.getValue(6), (Long) getValue(6));
        if (storeDuration != null) {
            setValue(6, 1, storeDuration);
        }
        Boolean enableBoolean = (Boolean) newData.getValue(7);
        Boolean currentEnableBoolean = (Boolean) getValue(7);
        if (enableBoolean != null && currentEnableBoolean == null) {
            currentEnableBoolean = enableBoolean;
        }
        if (currentEnableBoolean != null) {
            setValue(7, 1, currentEnableBoolean);
        }
        // Returns this instance, changed in place.
        return this;
    }

    public final List<String> getTags() {
        List<String> tagStrings = (List<String>) getValue(3);
        // Returns a read-only view over the stored list rather than a copy, or null when field 3
        // is unset.
        return (tagStrings != null) ? DesugarCollections.unmodifiableList(tagStrings) : null;
    }
}
