package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** A multipart message's attachments, as its one subclass (Base64Attachment) names them. */
public final class MultipartMessage {
    private MultipartMessage() {
    }

    /**
     * One attachment. Its subclass only hands on the values it is made with and adds its own header: nothing reads the
     * values, and the attachment adds no headers of its own.
     */
    public static class Attachment {
        public Attachment(String name, String description, ContentType type, String charset, Uri uri,
                String longProgressTitle, String shortProgressTitle) {
        }

        public void addHeaders(@NonNull StreamSink sink) {
        }
    }
}
