/*
 * Adapts the response handler to a publisher-action callback. A failure reports false, and any
 * response that reaches onResponse reports true without its body being examined.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class ResultCallback9 extends BaseResponseHandler {
    public final PublisherActions.Callback callback;

    public ResultCallback9(PublisherActions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(@NonNull String response, boolean debug) {
        this.callback.onResult(Boolean.FALSE);
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject jsonObject) {
        this.callback.onResult(Boolean.TRUE);
    }
}
