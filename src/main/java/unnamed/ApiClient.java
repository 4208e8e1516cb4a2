package unnamed;

/** Sends the speed dials request of a query to an address (ApiRequestTask). */
public interface ApiClient {
    void request(String url, SpeedDials speedDials, String query, SpeedDialsResponseHandler handler);
}
