package unnamed;

import android.util.Log;

/**
 * Told each key that CollectionUtils2 removes for holding null while a server response is
 * cleaned; it keeps the count and logs the key under its source's tag.
 */
public final class NullCleaningVisitor implements Consumer2<String> {
    /** Which response is cleaned: 0 is the ad config. */
    public final int source;
    public int removedCount;

    public NullCleaningVisitor(int source) {
        this.source = source;
    }

    @Override
    public final void accept(String key) {
        removedCount++;
        if (Log.isLoggable("NullCleaning", Log.DEBUG)) {
            Log.d("NullCleaning", "source " + source + ": dropped null value of " + key);
        }
    }
}
