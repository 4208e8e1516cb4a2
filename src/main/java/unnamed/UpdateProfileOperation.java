package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The own profile's update (name and description): the host's callback wrapper around the save
 * callback, so an expired login ends the session. The start callback hears the start; once the
 * server took the update, the cached user gets the new name and description.
 */
public final class UpdateProfileOperation extends FeedHost.CallbackWrapper<Boolean> {
    @NonNull
    public final FeedHost host;
    @Nullable
    public final FeedAdapter.ApiCallback<?> startCallback;
    @NonNull
    public final String name;
    @NonNull
    public final String description;

    public UpdateProfileOperation(@NonNull FeedHost host, @Nullable FeedAdapter.ApiCallback<Boolean> callback,
            @Nullable FeedAdapter.ApiCallback<?> startCallback, @NonNull String name, @NonNull String description) {
        host.super(callback);
        this.host = host;
        this.startCallback = startCallback;
        this.name = name;
        this.description = description;
    }

    @Override
    public void onStart() {
        if (startCallback != null) {
            startCallback.onStart();
        }
    }

    @Override
    public void onSuccess(Boolean result) {
        UserInfo user = host.getUserInfo();
        if (user != null) {
            user.name = name;
            user.description = description;
        }
        super.onSuccess(result);
    }
}
