/*
 * OAuth request attachment that adds an X-Mobile-Client header to every connection it prepares.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class MobileClientRequest extends OAuthRequests.Attachment {

    public MobileClientRequest(String appId,
            String clientId,
            AuthorizedDomainsConfig domainsConfig,
            String oauthUrl,
            Uri oauthUri,
            String apiBaseUrl,
            String authDoneUrl) {
        super(appId, clientId, domainsConfig, oauthUrl, oauthUri, apiBaseUrl, authDoneUrl);
    }

    @Override
    public final void prepare(@NonNull StreamSink connection) {
        // The base preparation runs first, and the mobile header is then set on the same
        // connection.
        super.prepare(connection);
        connection.setHeader("X-Mobile-Client", "1");
    }
}
