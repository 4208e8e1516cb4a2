package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** OAuth requests, as their one subclass (MobileClientRequest) names them. */
public final class OAuthRequests {
    private OAuthRequests() {
    }

    /**
     * One request. Its subclass only hands on the values it is made with and adds its own header: nothing reads the
     * values, and the request sets nothing on the connection of its own.
     */
    public static class Attachment {
        public Attachment(String appId, String clientId, AuthorizedDomainsConfig edition, String oauthUrl, Uri oauthUri,
                String apiBaseUrl, String authDoneUrl) {
        }

        public void prepare(@NonNull StreamSink connection) {
        }
    }
}
