package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The football news repository (its DebugMetadata's com.opera.android.apexfootball.oscore.data.FootballNewsRepositoryImpl),
 * as its suspend frame FootballNewsFetchContinuation re-enters it: its news fetch.
 */
public abstract class FootballNewsRepositoryImpl {
    public abstract Object fetchNews(Object request, Continuation<?> continuation);
}
