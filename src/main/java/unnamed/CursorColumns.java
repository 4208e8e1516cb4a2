package unnamed;

import android.database.Cursor;

/**
 * A cursor over saved articles with the indexes of its columns.
 */
public final class CursorColumns {
    public Cursor cursor;
    public int matchIdIndex;
    public int srcIndex;
    public int headIndex;
    public int pubDateIndex;
    public int displayDateIndex;
    public int articleUrlIndex;
    public int hotNewsIndex;
    public int logoIdIndex;
    public int channelNameIndex;
    public int channelSourceIdIndex;
    public int docIdIndex;
    public int lastAccessedIndex;
    public int urnIndex;
    public int extJsonIndex;

    public void close() {
        cursor.close();
    }
}
