/*
 * Reads every remaining row of a cursor into a news item, tagging each item with the account and
 * locale given at construction. It then hands the whole list to a callback. The column indexes
 * come from the holder, which is closed after the last row. The callback runs on the same thread
 * that runs this task.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads every row of the cursor into a {@link NewsItem4} and passes the list to the callback.
 */
public final class CursorListLoader implements Runnable {

    public final CursorColumns cursorHolder;
    public final String accountId;
    public final String mLocale;
    public final Consumer2 callback;

    public CursorListLoader(CursorColumns cursorHolder, String accountId, String locale, Consumer2 callback) {
        this.cursorHolder = cursorHolder;
        this.accountId = accountId;
        mLocale = locale;
        this.callback = callback;
    }

    @Override
    public final void run() {

        ArrayList<NewsItem4> result = new ArrayList<>();

        // A null holder skips the loop, so the callback still receives a list, and that list is
        // empty.
        if (cursorHolder != null) {
            while (cursorHolder.cursor.moveToNext()) {
                String matchId = cursorHolder.cursor.getString(cursorHolder.matchIdIndex);
                String src = cursorHolder.cursor.getString(cursorHolder.srcIndex);
                String head = cursorHolder.cursor.getString(cursorHolder.headIndex);
                long pubDate = cursorHolder.cursor.getLong(cursorHolder.pubDateIndex);
                String displayDate = cursorHolder.cursor.getString(cursorHolder.displayDateIndex);
                String articleUrl = cursorHolder.cursor.getString(cursorHolder.articleUrlIndex);
                // Only a stored 1 counts as hot; 0 or any other number reads as false.
                boolean hotNews = cursorHolder.cursor.getInt(cursorHolder.hotNewsIndex) == 1;
                String logoId = cursorHolder.cursor.getString(cursorHolder.logoIdIndex);
                String channelName = cursorHolder.cursor.getString(cursorHolder.channelNameIndex);
                String channelSourceId = cursorHolder.cursor.getString(cursorHolder.channelSourceIdIndex);
                String docId = cursorHolder.cursor.getString(cursorHolder.docIdIndex);
                long lastAccessed = cursorHolder.cursor.getLong(cursorHolder.lastAccessedIndex);

                String urn = cursorHolder.cursor.getString(cursorHolder.urnIndex);

                // A SQL NULL, an empty string or malformed JSON all leave the extended fields
                // null. The parse error is dropped, so one bad row does not stop the rows after
                // it.
                String extJson = cursorHolder.cursor.isNull(cursorHolder.extJsonIndex) ? null : cursorHolder.cursor.getString(cursorHolder.extJsonIndex);
                ExtendedFieldsInfo extendedFieldsInfo = null;
                try {
                    if (!TextUtils.isEmpty(extJson)) {
                        extendedFieldsInfo = new ExtendedFieldsInfo(new JSONObject(extJson));
                    }
                } catch (JSONException ignore) {
                }

                NewsItem4 item = new NewsItem4(accountId,
                        matchId,
                        src,
                        head,
                        pubDate,
                        displayDate,
                        articleUrl,
                        hotNews,
                        logoId,
                        channelName,
                        channelSourceId,
                        docId,
                        lastAccessed,
                        mLocale,
                        urn,
                        extendedFieldsInfo);
                result.add(item);
            }
            // Closed only once the loop has read every row.
            cursorHolder.close();
        }
        // Called in every case, with the items in cursor order.
        callback.accept(result);
    }

}
