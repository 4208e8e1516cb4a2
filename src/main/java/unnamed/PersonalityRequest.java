package unnamed;

import androidx.annotation.NonNull;

/** What a fetch of the news user's personal native push needs: the backend's services and the config of the user. */
public final class PersonalityRequest {
    @NonNull
    public final RecommendationServices services;
    @NonNull
    public final CachedRequest config;

    public PersonalityRequest(@NonNull RecommendationServices services, @NonNull CachedRequest config) {
        this.services = services;
        this.config = config;
    }
}
