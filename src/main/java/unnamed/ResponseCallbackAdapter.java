/*
 * Adapts HTTP request outcomes to a single listener, which receives the body on success or null
 * otherwise. Both success callbacks and the error callback funnel through handleResponse.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseCallbackAdapter extends DrawStyle {

    public final ResponseCallbacks.ResponseListener callback;

    public ResponseCallbackAdapter(ResponseCallbacks.ResponseListener responseListener) {
        this.callback = responseListener;
    }

    @Override
    public final boolean onSuccess(@NonNull HttpResponse response) {
        handleResponse(response);
        return true;
    }

    @Override
    public final void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException {
        handleResponse(response);
    }

    public final void handleResponse(@Nullable HttpResponse response) {
        ResponseCallbacks.ResponseSink responseSink = this.callback;
        // Only status 200 counts as success. Any other code, such as 204 or 404, and the null
        // response passed from onError both deliver null to the listener.
        if (response != null && response.getStatusCode() == 200) {
            responseSink.deliver(response.getBody());
            return;
        }
        responseSink.deliver(null);
    }

    @Override
    public final void onError(@NonNull String message, boolean timeout) {
        handleResponse(null);
    }
}
