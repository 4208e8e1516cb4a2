package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A query's cursor, read row by row through {@link #cursor} and closed as a whole.
 */
public final class CursorHolder extends CursorWrapper {
    public final Cursor cursor;

    public CursorHolder(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }
}
