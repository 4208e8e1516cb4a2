package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A request to locate the user's city (MultiTask kind 3): the feed config whose backend answers
 * it, and the city lookup service that sends it.
 */
public final class CityLocationRequest {
    @Nullable
    public final NewsFeedConfig2 config;
    @NonNull
    public final CallbackHolder3 holder;

    public CityLocationRequest(@Nullable NewsFeedConfig2 config, @NonNull CallbackHolder3 holder) {
        this.config = config;
        this.holder = holder;
    }
}
