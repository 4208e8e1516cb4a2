package unnamed;

/**
 * Fetches the social user's info; its request's callback (FetchCallback) reports the outcome through the static
 * forms Kotlin gives its private members (the fetcher first).
 */
public abstract class UserInfoFetcher {
    public static void handleError(UserInfoFetcher fetcher) {
        fetcher.handleError();
    }

    public static void handleSuccess(UserInfoFetcher fetcher) {
        fetcher.handleSuccess();
    }

    public abstract void handleError();

    public abstract void handleSuccess();
}
