package unnamed;

import androidx.annotation.NonNull;

/**
 * The social feed's API client side. ApiCallback hears the outcome of one request: its start, its
 * result or its error, and may stop or retry it.
 */
public class FeedAdapter {

    public interface ApiCallback<T> {
        void onSuccess(T result);

        void onError(@NonNull ApiResult error);

        /** Called before the request is sent. */
        default void onStart() {
        }

        /** A cancelled callback hears nothing more; callbacks that can be cancelled override this. */
        default boolean isCancelled() {
            return false;
        }

        /** Whether a failed request is sent again; only callbacks that want retries override this. */
        default boolean shouldRetry() {
            return false;
        }

        default void onCancelled() {
        }

        /** Returns true when the callback has dealt with an expired login itself; otherwise the caller ends the session. */
        default boolean onAuthFailure() {
            return false;
        }

        /** Called after onSuccess or onError. */
        default void onFinished() {
        }
    }

    /**
     * A callback whose change is shown before the request is sent (applyVote) and undone by onError; a
     * vote that fails before any request is reported through onError as well.
     */
    public interface OptimisticCallback extends ApiCallback<Object> {
        void applyVote();

        default void onVoteFailed(@NonNull ApiResult error) {
            onError(error);
        }
    }
}
