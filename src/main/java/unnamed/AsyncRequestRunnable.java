package unnamed;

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
        Object currentSession = session;
        Object configKey = ((FeedConfigLoader2.FeedConfigSession) (currentSession)).loader.currentConfigKey;
        // Without a current config key, nothing is loaded and the session completes with a null
        // result.
        if (configKey != null)
        {
            RecommendationServices recommendationservices = ((FeedConfigLoader2.FeedConfigSession) (currentSession)).loader.sessionStore;
            // A request needs the feedback tracker, and its absence throws.
            if (recommendationservices.feedbackTracker == null)
            {
                throw new IllegalStateException();
            }
            Object client = FeedConfigLoader.lastDeviceKey;
            client = recommendationservices.client;
            FeedbackTracker feedbacktracker = recommendationservices.feedbackTracker;
            // Builds a loader for the current key and passes the session to receive the result.
            // The session's loader holds an HTTP client and no response cache, so none is given.
            (new FeedConfigLoader(((RecommendationServices.ServiceClient) (client)), ((CachedRequest) (configKey)), null, feedbacktracker, false)).load(session);
            return;
        } else
        {
            session.onLoaded((Object) null);
            return;
        }
    }
}
