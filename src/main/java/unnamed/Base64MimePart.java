package unnamed;

import androidx.annotation.NonNull;

public final class Base64MimePart extends FormData.Part {
    @Override
    public final void addHeaders(@NonNull StreamSink streamSink) {
        // This header is set before the base headers are added.
        streamSink.setHeader("Content-Transfer-Encoding", "BASE64");
        super.addHeaders(streamSink);
    }

    public Base64MimePart(String str, AuthorizedDomainsConfig authorizedDomainsConfig, String str2, String str3, String str4, String str5) {
        super(str, authorizedDomainsConfig, str2, str3, str4, str5);
    }
}
