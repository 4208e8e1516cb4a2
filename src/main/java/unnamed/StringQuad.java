/*
 * Stores four optional string fields, at indexes 0 to 3, on top of RecordBase. It can merge
 * another StringQuad into itself by filling only the fields that are still unset here.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class StringQuad extends RecordBase {
    public StringQuad() {
        super(1);
        this.defineField(0, 0, true, null);
        this.defineField(1, 0, true, null);
        this.defineField(2, 0, true, null);
        this.defineField(3, 0, true, null);
    }

    /**
     * For indexes 0 to 3 the middle argument is 1 when a value is given and 0 for null; any other
     * index always passes 1.
     */
    public final void setString(int index, @Nullable String value) {
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                this.setField(index, value != null ? 1 : 0, value);
                break;
            default:
                this.setField(index, 1, value);
        }

    }

    // Fills fields that are unset here with the values of the other record
    @Override
    public final RecordBase merge(RecordBase other) {
        // Throws ClassCastException when other is not a StringQuad.
        StringQuad that = (StringQuad) other;
        String value = (String) that.getField(0);
        String currentValue = (String) this.getField(0);
        // Example: here null with other "x" sets "x"; here "a" with other "x" keeps "a"; both null
        // skips setField and leaves the field as it was.
        if (value == null || currentValue != null) {
            value = currentValue;
        }

        if (value != null) {
            this.setField(0, 1, value);
        }

        value = (String) that.getField(1);
        currentValue = (String) this.getField(1);
        if (value == null || currentValue != null) {
            value = currentValue;
        }

        if (value != null) {
            this.setField(1, 1, value);
        }

        value = (String) that.getField(2);
        currentValue = (String) this.getField(2);
        if (value == null || currentValue != null) {
            value = currentValue;
        }

        if (value != null) {
            this.setField(2, 1, value);
        }

        value = (String) that.getField(3);
        currentValue = (String) this.getField(3);
        if (value == null || currentValue != null) {
            value = currentValue;
        }

        if (value != null) {
            this.setField(3, 1, value);
        }

        // Returns this, so the receiver is changed in place.
        return this;
    }
}
