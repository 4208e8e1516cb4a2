package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/** The reader's news account: its id and the favourite team kept on it. */
public final class UserAccount {
    @NonNull
    public final String id;
    @NonNull
    public final PublisherInfo team;

    public UserAccount(@NonNull String id, @NonNull PublisherInfo team) {
        this.id = id;
        this.team = team;
    }
}
