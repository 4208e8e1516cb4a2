/*
 * Marks an attachment as Base64 transfer-encoded: addHeaders sets the Content-Transfer-Encoding
 * header first, then lets the parent add its own headers, and the constructor forwards every
 * argument unchanged.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Attachment sent with {@code Base64} transfer encoding. */
public final class Base64Attachment extends MultipartMessage.Attachment {

    public Base64Attachment(String name, String description, ContentType type, String charset, Uri uri, String longProgressTitle,
            String shortProgressTitle) {
        super(name, description, type, charset, uri, longProgressTitle, shortProgressTitle);
    }

    @Override
    public final void addHeaders(@NonNull StreamSink sink) {
        sink.setHeader("Content-Transfer-Encoding", "BASE64");
        super.addHeaders(sink);
    }
}
