package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Takes the nullable JSON body of an events upload. Null goes straight to the result callback;
 * otherwise the body is posted to the built URL through dataSource.builder.
 */
public final class UrlResultConsumer implements ValueConsumer3 {

    public final RequestConfig dataSource;
    public final UUID requestId;
    public final TaskConsumer request;
    public final ToggleCallback2 responseHandler;
    public final Uri.Builder uriBuilder;

    public UrlResultConsumer(
            RequestConfig dataSource,
            UUID requestId,
            TaskConsumer request,
            ToggleCallback2 responseHandler,
            Uri.Builder uriBuilder) {
        this.dataSource = dataSource;
        this.requestId = requestId;
        this.request = request;
        this.responseHandler = responseHandler;
        this.uriBuilder = uriBuilder;
    }

    @Override
    public final void accept(Object value) {
        final String baseUrl = (String) value; // nullable
        final UuidResultCallback uuidResultCallback =
                new UuidResultCallback(dataSource, requestId, request, responseHandler);

        if (baseUrl == null) {
            // No body means no load is started.
            uuidResultCallback.onStateChanged(false, false);
        } else {
            // Built when the value arrives, so changes made to the builder before then are
            // included.
            final String url = uriBuilder.build().toString();
            final JsonRequest mockedRequest = new JsonRequest(url, "application/json", baseUrl);

            // A failed request is retried soon unless the server answered with a body that is no JSON.
            BaseResponseHandler mockedRequestCallback = new BaseResponseHandler() {
                @Override
                public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) {
                    uuidResultCallback.onStateChanged(true, false);
                }

                @Override
                public void onFailure(@NonNull String message, boolean badJson) {
                    uuidResultCallback.onStateChanged(false, !badJson);
                }
            };
            dataSource.builder.send(mockedRequest, mockedRequestCallback);
        }
    }
}
