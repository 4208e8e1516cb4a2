package unnamed;

import okhttp3.OkHttpClient;

/** Makes the SocialApi of an endpoint and account, all sharing one HTTP client. */
public class SocialApiFactory {
    private final OkHttpClient okHttpClient;

    public SocialApiFactory(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public SocialApi create(SocialEndpoint endpoint, SocialAccount account) {
        return new SocialApi(endpoint, account, okHttpClient);
    }
}
