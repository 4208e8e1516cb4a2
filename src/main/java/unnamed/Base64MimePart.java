/*
 * Marks a form-data part as BASE64 transfer-encoded; construction and every other behaviour come
 * unchanged from the base part.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class Base64MimePart extends FormData.Part {
    @Override
    public final void addHeaders(@NonNull StreamSink streamSink) {
        // The encoding header goes on the sink first, then the base part adds its own headers to
        // the same sink.
        streamSink.setHeader("Content-Transfer-Encoding", "BASE64");
        super.addHeaders(streamSink);
    }

    public Base64MimePart(String name, AuthorizedDomainsConfig authorizedDomainsConfig, String value, String type, String fileName, String description) {
        super(name, authorizedDomainsConfig, value, type, fileName, description);
    }
}
