/*
 * Constants for the recommendation service's URL scheme, API host and asset base.
 */
package unnamed;

public final class RecsysUrls {
    public static final String SCHEME = "https";

    public static final String API_HOST = "api.recsys.example";

    public static final String ASSETS_BASE_URL = "https://cdn.recsys.example/assets/";
}
