package unnamed;

import com.opera.android.http.HttpClient;

public final class AsyncRequestRunnable
    implements Runnable
{

    public final FeedConfigLoader2.FeedConfigSession session;

    public AsyncRequestRunnable(FeedConfigLoader2.FeedConfigSession feedconfigsession)
    {
        session = feedconfigsession;
    }

    @Override
    public final void run()
    {
        Object obj = session;
        Object obj1 = ((FeedConfigLoader2.FeedConfigSession) (obj)).loader.currentConfigKey;
        // Without a current config key, nothing is loaded and the session completes with a null
        // result.
        if (obj1 != null)
        {
            RecommendationServices recommendationservices = ((FeedConfigLoader2.FeedConfigSession) (obj)).loader.sessionStore;
            // A request needs the feedback tracker, and its absence throws.
            if (recommendationservices.feedbackTracker == null)
            {
                throw new IllegalStateException();
            }
            Object obj2 = FeedConfigLoader.lastDeviceKey;
            obj2 = recommendationservices.client;
            FeedbackTracker feedbacktracker = recommendationservices.feedbackTracker;
            // Builds a loader for the current key with the shared HTTP client and passes the
            // session to receive the result.
            obj = ((FeedConfigLoader2.FeedConfigSession) (obj)).loader.httpClient;
            (new FeedConfigLoader(((RecommendationServices.ServiceClient) (obj2)), ((CachedRequest) (obj1)), ((HttpClient) (obj)), feedbacktracker, false)).load(session);
            return;
        } else
        {
            session.onLoaded((Object) null);
            return;
        }
    }
}
