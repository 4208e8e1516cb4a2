package unnamed;

/** Sends the speed dials request of a query to an address (ApiRequestTask). */
public interface ApiClient {
    void request(String url, SpeedDials speedDials, String query, SpeedDialsResponseHandler handler);

    /** Hears how an API request went: started, answered, failed, or whether the caller has gone. */
    interface ApiCallback {
        void onStart();

        void onSuccess(Object result);

        void onError(ApiResult result);

        boolean isCancelled();
    }
}
