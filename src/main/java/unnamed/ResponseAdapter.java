package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Hands the end of a session info upload to its callback: any accepted response is a success, its
 * body is not needed; a timed out request is retried soon, other failures after the usual delay.
 */
public final class ResponseAdapter extends DrawStyle {
    @NonNull
    private final SessionInfoCallback callback;

    public ResponseAdapter(@NonNull SessionInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSuccess(@NonNull HttpResponse response) {
        callback.onResult(true, false);
        return true;
    }

    @Override
    public void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) {
        callback.onResult(true, false);
    }

    @Override
    public void onError(@NonNull String message, boolean timeout) {
        callback.onResult(false, timeout);
    }
}
