package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the user's social notifications (the messages page): what kind it is, the users
 * it is about (the latest last) and the item it points to, whose class follows the type: a
 * NewsItem for News, UserInfo for User, TitledHeader (holding the link) for Nav,
 * CommentNotification for Comment and PostInfo for Clip and Squad.
 */
public final class NotificationInfo {
    public enum Type {
        News, User, Nav, Comment, Clip, Squad
    }

    @NonNull
    public final Type type;
    /** The row id of the entry in the list. */
    @NonNull
    public final String key;
    @Nullable
    public final Item content;
    @NonNull
    public final List<SocialUser> users;

    public NotificationInfo(@NonNull Type type, @NonNull String key, @Nullable Item content,
            @Nullable List<SocialUser> users) {
        this.type = type;
        this.key = key;
        this.content = content;
        this.users = users != null ? users : new ArrayList<>();
    }
}
