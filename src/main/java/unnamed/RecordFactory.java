package unnamed;

import androidx.annotation.NonNull;

/**
 * Makes the records of one report and attaches each to the report, so that its changes are heard.
 */
public abstract class RecordFactory {
    /** Attaches record to the report this factory builds. */
    public abstract void attach(@NonNull RecordBase record);
}
