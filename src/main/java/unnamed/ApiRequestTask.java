package unnamed;

/**
 * Sends the query to a fixed API endpoint. The response goes to a SpeedDialsResponseHandler with
 * the current speed dials (its fallback when the answer has none) and the result callback.
 */
public final class ApiRequestTask implements Runnable {
    public final ApiClient apiClient;
    public final SpeedDials callback;
    public final String query;
    public final ResultCallback responseListener;

    public ApiRequestTask(ApiClient apiClient, SpeedDials callback, String query, ResultCallback responseListener) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.query = query;
        this.responseListener = responseListener;
    }

    @Override
    public final void run() {
        ApiClient a = apiClient;
        ResultCallback d = responseListener;
        SpeedDials b = callback;
        SpeedDialsResponseHandler handler = new SpeedDialsResponseHandler(b, d);
        a.request("https://mcp.api.example/api", b, query, handler);
    }
}
