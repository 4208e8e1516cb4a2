/*
 * Turns a request's outcome into one boolean for a consumer: any response gives true and any
 * failure gives false, whatever the body or error holds.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/** Reports whether a request succeeded to a boolean consumer. */
public final class BoolResultCallback extends BaseResponseHandler {

    public final Consumer2 resultCallback;

    public BoolResultCallback(Consumer2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject info) {
        resultCallback.accept(Boolean.TRUE);
    }

    @Override
    public final void onFailure(@NonNull String error, boolean isOffline) {
        // Offline failures are not told apart from other failures; both report false.
        resultCallback.accept(Boolean.FALSE);
    }
}
