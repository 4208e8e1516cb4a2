/*
 * Sends one JSON POST at a time and reports the parsed reply to an optional listener. Subclasses
 * supply the URL and body; send builds a compressed request and passes it through the
 * RequestSenderAdapter to the shared client, and the anonymous callback clears the in-flight flag
 * before telling the listener. The listener may be set or replaced at any time, because each
 * callback reads it only when the reply arrives.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.net.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonPostTask
{
    public @Nullable Listener listener;
    /**
     * True from dispatch until either callback runs; while it is set, send returns without doing
     * anything.
     */
    public boolean requestInFlight;
    public final @NonNull RequestSenderAdapter sender;
    public final @NonNull RecommendationServices.ServiceClient client;
    public final @NonNull DrawStyle callback;

    public JsonPostTask()
    {
        sender = new RequestSenderAdapter();
        // The app's HTTP client, with no cookies sent.
        client = new RecommendationServices(App.httpClient(), null).client;
        callback = new DrawStyle()
        {
            @Override
            public final void onError(@NonNull final String s, final boolean b)
            {
                // The flag is cleared before the listener runs, so the listener may call send
                // again from inside its callback.
                final JsonPostTask task = JsonPostTask.this;
                task.requestInFlight = false;
                final Listener listener = task.listener;
                if (listener != null)
                {
                    listener.onError(s);
                }
            }

            @Override
            public final void onSuccess(@NonNull final HttpResponse httpResponse, @NonNull final JSONObject jsonObject)
                    throws JSONException
            {
                final JsonPostTask task = JsonPostTask.this;
                task.requestInFlight = false;
                final Listener listener = task.listener;
                if (listener != null)
                {
                    listener.onSuccess(jsonObject);
                }
            }
        };
    }

    @NonNull
    public abstract String buildBody()
            throws JSONException;

    @NonNull
    public abstract String buildUrl();

    public final void send()
    {
        if (requestInFlight)
        {
            return;
        }
        final String buildUrl = buildUrl();
        String buildBody;
        // A body that fails to build ends the call quietly: nothing is sent, the flag stays false
        // and the listener hears nothing.
        try
        {
            buildBody = buildBody();
        }
        catch (JSONException ex)
        {
            return;
        }
        JsonRequest jsonRequest;
        // On an emulator no request is made, so send returns and no callback ever fires.
        if (DeviceInfo.isEmulator())
        {
            jsonRequest = null;
        }
        else
        {
            jsonRequest = new JsonRequest(buildUrl, com.opera.android.http.HttpClient.Request.Method.POST, "application/json", buildBody);
            jsonRequest.compressed = true;
        }
        if (jsonRequest == null)
        {
            return;
        }
        // Set before handing off, so a send made before the reply arrives is dropped.
        requestInFlight = true;
        sender.onResult(jsonRequest, callback);
    }

    public final class RequestSenderAdapter implements ResultCallback
    {
        @Override
        public final void onResult(@NonNull final JsonRequest request, @NonNull final DrawStyle requestCallback)
        {
            client.send(request, requestCallback);
        }
    }

    public final class ClientFactory implements HttpClientFactory
    {
        @Override
        public final HttpConnection create(@NonNull final HttpConnectionConfig config, @Nullable final CookieManager cookieManager)
        {
            return new HttpConnection(config, cookieManager);
        }
    }

    public interface Listener
    {
        void onError(@NonNull final String p0);

        void onSuccess(@NonNull final JSONObject p0);
    }
}
