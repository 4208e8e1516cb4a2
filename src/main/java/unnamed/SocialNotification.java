package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * One entry of the social messages list: the users who acted, the message text the
 * server wrote for it, when it happened (milliseconds), and what it is about (an article or a clip).
 */
public final class SocialNotification<T extends Item> {
    @NonNull
    public final ArrayList<SocialUser> users;
    @NonNull
    public final String message;
    public final long timestamp;
    @Nullable
    public final T target;

    public SocialNotification(@NonNull ArrayList<SocialUser> users, @NonNull String message, long timestamp,
            @Nullable T target) {
        this.users = users;
        this.message = message;
        this.timestamp = timestamp;
        this.target = target;
    }
}
