package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.http.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Registers the device's push token with the news backend (SwitchRunnable2 kind 3, after the token's
 * PushTokenEvent): a JSON POST of the token and what it is to the backend's v1/news/push_registration. The request
 * keeps the caller's callback and, once answered, whether the backend took the token. Without the backend's hosts the
 * request has no address and fails.
 */
public final class PushRegistrationRequest extends HttpClient.Request {
    /** What the registered value is. */
    public enum Type {
        TOKEN
    }

    @NonNull
    public final Type type;
    @NonNull
    public final String token;
    @Nullable
    public final RequestCallback callback;
    /** Null until answered; then whether the backend took the token. */
    @Nullable
    public Boolean registered;

    public PushRegistrationRequest(@NonNull Type type, @NonNull String token, @Nullable RequestCallback callback) {
        super(address(), Method.POST, null, HttpClient.TrafficType.RECOMMENDATIONS);
        this.type = type;
        this.token = token;
        this.callback = callback;
    }

    @NonNull
    private static String address() {
        FeedEndpoint hosts = new NewsFeedStore(App.appContext).getHosts();
        if (hosts == null) {
            return "";
        }
        URL base = hosts.newsFeedUrl;
        return new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath("v1/news/push_registration").build().toString();
    }

    @Override
    public void prepareRequest(StreamSink sink) {
        super.prepareRequest(sink);
        byte[] body;
        try {
            body = new JSONObject().put("type", type.name().toLowerCase(Locale.US)).put("token", token).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            body = new byte[0];
        }
        sink.setHeader("content-type", "application/json");
        sink.setHeader("content-length", String.valueOf(body.length));
        sink.writeBytes(body);
    }

    @Override
    public boolean onSuccess(HttpResponse response) {
        registered = Boolean.TRUE;
        return true;
    }

    @Override
    public void onFailure(String error, boolean timeout) {
        registered = Boolean.FALSE;
    }
}
