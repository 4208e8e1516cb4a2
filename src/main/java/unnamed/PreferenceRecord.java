package unnamed;

/**
 * Record of five fields by index: 0 to 2 hold Boolean values, 3 and 4 hold String values.
 */
public final class PreferenceRecord extends RecordBase {

    public PreferenceRecord() {
        super(1);
        addField(0, 0, true, null);
        addField(1, 0, true, null);
        addField(2, 0, true, null);
        addField(3, 0, true, null);
        addField(4, 0, true, null);
    }

    @Override
    public final RecordBase merge(RecordBase recordBase) {
        PreferenceRecord preferenceRecord = (PreferenceRecord) recordBase;
        Boolean bool = (Boolean) preferenceRecord.getValue(0);
        Boolean bool2 = (Boolean) getValue(0);
        if (bool != null && bool2 == null) {
            bool2 = bool;
        }
        if (bool2 != null) {
            setValue(0, 1, bool2);
        }
        Boolean bool3 = (Boolean) preferenceRecord.getValue(1);
        Boolean bool4 = (Boolean) getValue(1);
        if (bool3 != null && bool4 == null) {
            bool4 = bool3;
        }
        if (bool4 != null) {
            setValue(1, 1, bool4);
        }
        Boolean bool5 = (Boolean) preferenceRecord.getValue(2);
        Boolean bool6 = (Boolean) getValue(2);
        if (bool5 != null && bool6 == null) {
            bool6 = bool5;
        }
        if (bool6 != null) {
            setValue(2, 1, bool6);
        }
        String str = (String) preferenceRecord.getValue(3);
        String str2 = (String) getValue(3);
        if (str != null && str2 == null) {
            str2 = str;
        }
        if (str2 != null) {
            setValue(3, 1, str2);
        }
        String str3 = (String) preferenceRecord.getValue(4);
        String str4 = (String) getValue(4);
        if (str3 != null && str4 == null) {
            str4 = str3;
        }
        if (str4 != null) {
            setValue(4, 1, str4);
        }
        return this;
    }
}
