package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One entry of a user's social activity list (the profile's actions and best comments): its kind,
 * its id and the item it is about, whose class follows the kind: NewsItem for News,
 * NotificationComment for Comment, UserInfo for User and ClipNotification for Clip and Squad.
 * sourceKey names the feed the entry came from.
 */
public final class NotificationRecord<T> {
    public enum Kind {
        News, Comment, User, Clip, Squad
    }

    @NonNull
    public final Kind kind;
    @NonNull
    public final String id;
    @Nullable
    public final T item;
    @Nullable
    public final String sourceKey;

    public NotificationRecord(@NonNull Kind kind, @NonNull String id, @Nullable T item, @Nullable String sourceKey) {
        this.kind = kind;
        this.id = id;
        this.item = item;
        this.sourceKey = sourceKey;
    }
}
