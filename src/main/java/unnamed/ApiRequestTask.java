package unnamed;

/**
 * Sends the query to a fixed API endpoint. The response goes to a SpeedDialsResponseHandler with
 * the current speed dials (its fallback when the answer has none) and the result callback.
 */
public final class ApiRequestTask implements Runnable {
    public final ApiClient apiClient;
    public final SpeedDials callback;
    public final String query;
    public final Consumer2<Object> responseListener;

    public ApiRequestTask(ApiClient apiClient, SpeedDials callback, String query, Consumer2<Object> responseListener) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.query = query;
        this.responseListener = responseListener;
    }

    @Override
    public final void run() {
        ApiClient a = apiClient;
        Consumer2<Object> d = responseListener;
        SpeedDials b = callback;
        SpeedDialsResponseHandler handler = new SpeedDialsResponseHandler(b, d);
        a.request("https://mcp.api.example/api", b, query, handler);
    }
}
