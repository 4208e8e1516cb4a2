package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The tournament H5 page's view model as its two suspend frames use it: the device info that the URL's
 * region comes from, and the suspending buildH5Url that FootballTournamentH5UrlContinuation re-enters.
 */
public abstract class FootballTournamentH5ViewModel {
    public DeviceInfo deviceInfo;

    public abstract Object buildH5Url(Continuation<Object> continuation);
}
