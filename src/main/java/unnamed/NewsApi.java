package unnamed;

import okhttp3.OkHttpClient;

/**
 * The news api of the application component; it sends its requests through the app's OkHttp client.
 */
public final class NewsApi {
    public final OkHttpClient client;

    public NewsApi(OkHttpClient client) {
        this.client = client;
    }
}
