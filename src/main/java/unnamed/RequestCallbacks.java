package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Hands a feed request's outcome to a FeedModel.Listener: the parsed entries with their paging, or the error. */
public final class RequestCallbacks {
    private RequestCallbacks() {
        throw new AssertionError();
    }

    @NonNull
    public static FeedRequest.Listener wrap(@NonNull FeedModel.Listener listener) {
        return new FeedRequest.Listener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles, @NonNull HttpResponse response,
                    @Nullable LoadMoreInfo loadMoreInfo) {
                // The feed requests parse every item into a FeedEntry (HeaderBuilder.parseItems).
                listener.onResult((List<FeedEntry>) articles, loadMoreInfo);
            }

            @Override
            public void onFailure(@NonNull FeedRequest request) {
                listener.onError();
            }
        };
    }
}
