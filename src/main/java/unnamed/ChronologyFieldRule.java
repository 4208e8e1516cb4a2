/*
 * Adapts a Chronology-based field rule to DateTimeRecord: each override forwards to the record or
 * its delegate, so field maps, single values and adjustments all come from the record itself.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ChronologyFieldRule extends FieldRuleBase {
    public ChronologyFieldRule(Chronology chronology) {
        super(chronology);
    }

    @Override // unnamed.FieldRuleBase
    @NotNull
    public final Map<CallbackHolder2, Integer> getFieldValues(@NotNull DateTimeRecord record) {
        return record.getDelegate().getValues();
    }

    @Override // unnamed.FieldRuleBase
    public final int getFieldValue(@NotNull DateTimeRecord record, @NotNull CallbackHolder2 field) {
        return record.getValue(field);
    }

    @Override // unnamed.FieldRuleBase
    public final long adjustTo(@NotNull DateTimeRecord record, long value) {
        // Every adjustment passes true as the record's second argument.
        return record.adjust(value, true);
    }
}
