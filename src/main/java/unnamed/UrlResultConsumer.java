package unnamed;

import android.net.Uri;

import java.util.UUID;

/**
 * Takes a nullable base URL. Null goes straight to the result callback; otherwise the built URL is
 * sent through dataSource.builder.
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
            // No base URL means no load is started.
            uuidResultCallback.onStateChanged(false, false);
        } else {
            // Built when the value arrives, so changes made to the builder before then are
            // included.
            final String url = uriBuilder.build().toString();
            final UrlRequest mockedRequest = new UrlRequest(url, baseUrl);

            CallbackWrapper mockedRequestCallback = new CallbackWrapper(uuidResultCallback);
            dataSource.builder.send(mockedRequest, mockedRequestCallback);
        }
    }
}
