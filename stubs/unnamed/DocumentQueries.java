// Stand-in for AndroidX documentfile's DocumentsContractApi19 (its column queries).
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

/**
 * Reads a document's columns (DocumentsContract.Document) from its provider, one query a call; a column that
 * can't be read gives the default. Write access and existence are androidx.documentfile's answers.
 */
public final class DocumentQueries {
    private static final String TAG = "DocumentQueries";

    @Nullable
    public static String queryForString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed query: " + e);
        }
        return null;
    }

    public static long queryForLong(Context context, Uri uri, String column, long defaultValue) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed query: " + e);
        }
        return defaultValue;
    }

    public static boolean canWrite(Context context, Uri uri) {
        DocumentFile file = DocumentFile.fromSingleUri(context, uri);
        return file != null && file.canWrite();
    }

    public static boolean exists(Context context, Uri uri) {
        DocumentFile file = DocumentFile.fromSingleUri(context, uri);
        return file != null && file.exists();
    }
}
