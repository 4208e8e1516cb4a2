package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Response handler that ignores both responses and failures.
 */
public final class EmptyEventListener
extends BaseResponseHandler {
    @Override
    public final void onResponse(@NonNull HttpResponse httpResponse, @NonNull JSONObject jsonObject) {
    }

    @Override
    public final void onFailure(@NonNull String message, boolean badJson) {
    }
}
