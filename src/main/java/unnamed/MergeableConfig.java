/*
 * Keeps fifteen indexed fields on a RecordBase and merges them from another record of the same
 * type. The constructor gives field 0 the default Boolean.TRUE and fields 1 to 14 a null default;
 * merge fills this record's gaps from the other record, getMapField exposes field 3 read-only and
 * setStringField writes the string fields. merge and setStringField both go through getField and
 * setField, so they see the same stored values.
 */
package unnamed;

import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.Map;

public final class MergeableConfig extends RecordBase {
    public MergeableConfig() {
        super(1);
        // Field 0 alone is registered with -1 and a non-null default; the same -1 is used when
        // merge writes it back.
        this.setDefault(0, -1, true, Boolean.TRUE);
        // Fields 1 to 14 start with a null default under 0, the same value setStringField uses
        // when writing null.
        this.setDefault(1, 0, true, null);
        this.setDefault(2, 0, true, null);
        this.setDefault(3, 0, true, null);
        this.setDefault(4, 0, true, null);
        this.setDefault(5, 0, true, null);
        this.setDefault(6, 0, true, null);
        this.setDefault(7, 0, true, null);
        this.setDefault(8, 0, true, null);
        this.setDefault(9, 0, true, null);
        this.setDefault(10, 0, true, null);
        this.setDefault(11, 0, true, null);
        this.setDefault(12, 0, true, null);
        this.setDefault(13, 0, true, null);
        this.setDefault(14, 0, true, null);
    }

    @Override
    public final void resetDefaults() {
        // Only field 0 is cleared; fields 1 to 14 keep their values.
        this.clearField(0);
    }

    // Values set on this record win; the other record only fills fields that are still null.
    @Override
    public final RecordBase merge(RecordBase record) {
        // Both casts throw ClassCastException when the other record is another RecordBase
        // subclass.
        Boolean otherPreserveScroll = (Boolean) ((MergeableConfig) record).getField(0);
        Boolean preserveScroll = (Boolean) this.getField(0);
        // Plain fields keep this record's value when it is non-null and otherwise take the
        // other's; when both are null nothing is written.
        if (otherPreserveScroll != null && preserveScroll == null) {
            preserveScroll = otherPreserveScroll;
        }
        if (preserveScroll != null) {
            this.setField(0, -1, preserveScroll);
        }
        // Nested-record fields and the map in field 3 are combined by RecordBase.merge or
        // mergeMap, with the other record's value passed first; any non-null result that comes
        // back is stored with 1.
        StringQuad range = RecordBase.merge((StringQuad) ((MergeableConfig) record).getField(1), (StringQuad) this.getField(1));
        if (range != null) {
            this.setField(1, 1, range);
        }
        ReferrerRecord resolution = RecordBase.merge((ReferrerRecord) ((MergeableConfig) record).getField(2), (ReferrerRecord) this.getField(2));
        if (resolution != null) {
            this.setField(2, 1, resolution);
        }
        Map map = RecordBase.mergeMap((Map) ((MergeableConfig) record).getField(3), (Map) this.getField(3));
        if (map != null) {
            this.setField(3, 1, map);
        }
        String otherFrameRate = (String) ((MergeableConfig) record).getField(4);
        String frameRate = (String) this.getField(4);
        // For example, null here and "x" in the other record stores "x"; "a" here keeps "a" and
        // writes it again.
        if (otherFrameRate != null && frameRate == null) {
            frameRate = otherFrameRate;
        }
        if (frameRate != null) {
            this.setField(4, 1, frameRate);
        }
        String otherDuration = (String) ((MergeableConfig) record).getField(5);
        String duration = (String) this.getField(5);
        if (otherDuration != null && duration == null) {
            duration = otherDuration;
        }
        if (duration != null) {
            this.setField(5, 1, duration);
        }
        ShadowData videoInfo = RecordBase.merge((ShadowData) ((MergeableConfig) record).getField(6), (ShadowData) this.getField(6));
        if (videoInfo != null) {
            this.setField(6, 1, videoInfo);
        }
        StyleData otherIsLive = (StyleData) ((MergeableConfig) record).getField(7);
        StyleData isLive = (StyleData) this.getField(7);
        if (otherIsLive != null && isLive == null) {
            isLive = otherIsLive;
        }
        if (isLive != null) {
            this.setField(7, 1, isLive);
        }
        String otherIsCache = (String) ((MergeableConfig) record).getField(8);
        String isCache = (String) this.getField(8);
        if (otherIsCache != null && isCache == null) {
            isCache = otherIsCache;
        }
        if (isCache != null) {
            this.setField(8, 1, isCache);
        }
        String otherIsSvg = (String) ((MergeableConfig) record).getField(9);
        String isSvg = (String) this.getField(9);
        if (otherIsSvg != null && isSvg == null) {
            isSvg = otherIsSvg;
        }
        if (isSvg != null) {
            this.setField(9, 1, isSvg);
        }
        String otherFileBytes = (String) ((MergeableConfig) record).getField(10);
        String fileBytes = (String) this.getField(10);
        if (otherFileBytes != null && fileBytes == null) {
            fileBytes = otherFileBytes;
        }
        if (fileBytes != null) {
            this.setField(10, 1, fileBytes);
        }
        StringTuple mimeType = RecordBase.merge((StringTuple) ((MergeableConfig) record).getField(11), (StringTuple) this.getField(11));
        if (mimeType != null) {
            this.setField(11, 1, mimeType);
        }
        ScreenRecord isDex = RecordBase.merge((ScreenRecord) ((MergeableConfig) record).getField(12), (ScreenRecord) this.getField(12));
        if (isDex != null) {
            this.setField(12, 1, isDex);
        }
        String otherLocalFilePath = (String) ((MergeableConfig) record).getField(13);
        String localFilePath = (String) this.getField(13);
        if (otherLocalFilePath != null && localFilePath == null) {
            localFilePath = otherLocalFilePath;
        }
        if (localFilePath != null) {
            this.setField(13, 1, localFilePath);
        }
        HardwareRecord fontId = RecordBase.merge((HardwareRecord) ((MergeableConfig) record).getField(14), (HardwareRecord) this.getField(14));
        if (fontId != null) {
            this.setField(14, 1, fontId);
        }
        // Returns this same record, changed in place rather than copied.
        return this;
    }

    public final Map<String, String> getMapField() {
        Map<String, String> map = (Map<String, String>) super.getField(3);
        // An unset field gives null; otherwise callers get an unmodifiable view, and writes
        // through it throw UnsupportedOperationException.
        return map == null ? null : DesugarCollections.unmodifiableMap(map);
    }

    /**
     * Indices 4, 5, 8, 9, 10 and 13 are written with 0 for a null value and 1 otherwise; any other
     * index is written with 1 even for null, and the value is stored as given at that index.
     */
    public final void setStringField(int index, @Nullable String value) {
        if (index == 4) {
            this.setField(index, value == null ? 0 : 1, value);
        } else if (index == 5) {
            this.setField(index, value == null ? 0 : 1, value);
        } else if (index == 13) {
            this.setField(index, value == null ? 0 : 1, value);
        } else {
            switch (index) {
                case 8:
                    this.setField(index, value == null ? 0 : 1, value);
                    return;
                case 9:
                    this.setField(index, value == null ? 0 : 1, value);
                    return;
                case 10:
                    this.setField(index, value == null ? 0 : 1, value);
                    return;
                default:
                    this.setField(index, 1, value);
                    return;
            }
        }
    }
}
