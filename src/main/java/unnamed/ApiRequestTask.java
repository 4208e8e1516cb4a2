package unnamed;

/**
 * Sends the query to a fixed API endpoint. The response goes to a SpeedDialsResponseHandler
 * wrapping the callback and listener.
 */
public final class ApiRequestTask implements Runnable {
    public final ApiClient apiClient;
    public final ResponseCallback callback;
    public final String query;
    public final ResponseListener responseListener;

    public ApiRequestTask(ApiClient apiClient, ResponseCallback callback, String query, ResponseListener responseListener) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.query = query;
        this.responseListener = responseListener;
    }

    @Override
    public final void run() {
        ApiClient a = apiClient;
        ResponseListener d = responseListener;
        ResponseCallback b = callback;
        SpeedDialsResponseHandler handler = new SpeedDialsResponseHandler(b, d);
        a.request("https://mcp.api.example/api", b, query, handler);
    }
}
