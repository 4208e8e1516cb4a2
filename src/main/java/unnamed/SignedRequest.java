package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;

/** Requests to the social server signed with the user's id and token, the client and the region. */
public final class SignedRequest {
    private SignedRequest() {
    }

    /** One signed request: the body is sent with its content type. */
    public static final class Params extends SocialApi.Request {
        public Params(@Nullable String userId, @Nullable String token, @Nullable String clientInfo, @Nullable String region,
                @NonNull Uri uri, @NonNull HttpClient.Request.Method method, @NonNull String contentType,
                @Nullable String body) {
            super(method.name(), uri, body, region, token, userId, clientInfo);
            headers.put("Content-Type", contentType);
        }
    }
}
