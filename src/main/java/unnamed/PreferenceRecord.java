/*
 * A record of five fields, three Boolean and two String, whose merge fills in the fields it lacks
 * from another record.
 */
package unnamed;

public final class PreferenceRecord extends RecordBase {

    /**
     * Registers fields 0 to 4 with identical settings.
     */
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
        Boolean other0 = (Boolean) preferenceRecord.getValue(0);
        Boolean own0 = (Boolean) getValue(0);
        if (other0 != null && own0 == null) {
            own0 = other0;
        }
        if (own0 != null) {
            setValue(0, 1, own0);
        }
        Boolean other1 = (Boolean) preferenceRecord.getValue(1);
        Boolean own1 = (Boolean) getValue(1);
        if (other1 != null && own1 == null) {
            own1 = other1;
        }
        if (own1 != null) {
            setValue(1, 1, own1);
        }
        Boolean other2 = (Boolean) preferenceRecord.getValue(2);
        Boolean own2 = (Boolean) getValue(2);
        if (other2 != null && own2 == null) {
            own2 = other2;
        }
        if (own2 != null) {
            setValue(2, 1, own2);
        }
        String other3 = (String) preferenceRecord.getValue(3);
        String own3 = (String) getValue(3);
        if (other3 != null && own3 == null) {
            own3 = other3;
        }
        if (own3 != null) {
            setValue(3, 1, own3);
        }
        String other4 = (String) preferenceRecord.getValue(4);
        String own4 = (String) getValue(4);
        if (other4 != null && own4 == null) {
            own4 = other4;
        }
        if (own4 != null) {
            setValue(4, 1, own4);
        }
        return this;
    }
}
