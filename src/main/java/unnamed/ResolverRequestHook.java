package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpClient;

/**
 * Put on a host request (ContentRequestTask) while the resolver still has an earlier one in flight: when the new
 * request starts, the earlier one is dropped and the new one becomes the resolver's pending request.
 */
public final class ResolverRequestHook implements JsonRequest.RequestHook {
    @NonNull
    public final NewsHostResolver resolver;

    public ResolverRequestHook(@NonNull NewsHostResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onStart(@NonNull HttpClient.Request request) {
        HttpClient.Request previous = resolver.pendingRequest;
        if (previous != null && previous != request) {
            previous.abort();
        }
        resolver.pendingRequest = request;
    }
}
