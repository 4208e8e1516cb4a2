/*
 * Exposes a Storage Access Framework document URI as a document file. Each property is read on
 * demand through a DocumentQueries column lookup, so results reflect the provider at the time of
 * the call. Directories are recognized by the directory MIME type. Listing queries the tree's
 * child documents and wraps each child URI in a new SafDocumentFile whose parent is this instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SafDocumentFile extends AbstractDocumentFile {
    public final Context context;
    public final Uri uri;

    public SafDocumentFile(@Nullable SafDocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final boolean canRead() {
        // Needs both a granted read permission for the URI (flag 1 is the read grant and 0 is
        // PERMISSION_GRANTED) and a non-empty MIME type, so a missing or unreadable document reads
        // as false.
        return this.context.checkCallingOrSelfUriPermission(this.uri, 1) == 0 && !TextUtils.isEmpty(DocumentQueries.queryForString(this.context, this.uri, "mime_type"));
    }

    @Override
    public final boolean canWrite() {
        return DocumentQueries.canWrite(this.context, this.uri);
    }

    @Override
    public final boolean exists() {
        return DocumentQueries.exists(this.context, this.uri);
    }

    @Override
    @Nullable
    public final String getDisplayName() {
        return DocumentQueries.queryForString(this.context, this.uri, "_display_name");
    }

    @Override
    @Nullable
    public final String getType() {
        String mimeType = DocumentQueries.queryForString(this.context, this.uri, "mime_type");
        // Directories report a null type, so callers must use isDirectory rather than getType to
        // detect them.
        if ("vnd.android.document/directory".equals(mimeType)) {
            return null;
        }
        return mimeType;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final boolean isDirectory() {
        return "vnd.android.document/directory".equals(DocumentQueries.queryForString(this.context, this.uri, "mime_type"));
    }

    @Override
    public final long lastModified() {
        // 0 is the fallback passed to the query when the column gives no value; length below uses
        // the same fallback.
        return DocumentQueries.queryForLong(this.context, this.uri, "last_modified", 0L);
    }

    @Override
    public final long length() {
        return DocumentQueries.queryForLong(this.context, this.uri, "_size", 0L);
    }

    @Override
    public final AbstractDocumentFile[] listFiles() {
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = this.uri;
        // Expects a tree-based document URI; its document id serves as the parent whose children
        // are listed.
        Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList childUris = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(buildChildDocumentsUriUsingTree, new String[]{"document_id"}, null, null, null);
            // Each row's document_id becomes a document URI under the same tree, keeping the tree
            // permission on the children.
            while (cursor.moveToNext()) {
                childUris.add(DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
            }
        } catch (Exception e) {
            e.toString();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception unused) {
                }
            }
        }
        Uri[] uriArr = (Uri[]) childUris.toArray(new Uri[childUris.size()]);
        AbstractDocumentFile[] files = new AbstractDocumentFile[uriArr.length];
        for (int i = 0; i < uriArr.length; i++) {
            // Children are created with this file as their parent and share its context.
            files[i] = new SafDocumentFile(this, context, uriArr[i]);
        }
        return files;
    }
}
