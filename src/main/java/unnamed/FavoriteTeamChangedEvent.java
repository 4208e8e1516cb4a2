package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/**
 * Posted when a team became (followed) or stopped being the reader's favorite team of a league.
 * publisherId is the league's id, empty when unknown.
 */
public final class FavoriteTeamChangedEvent {
    @NonNull
    public final PublisherInfo publisher;
    @NonNull
    public final String publisherId;
    public final boolean followed;

    public FavoriteTeamChangedEvent(@NonNull PublisherInfo publisher, @NonNull String publisherId, boolean followed) {
        this.publisher = publisher;
        this.publisherId = publisherId;
        this.followed = followed;
    }
}
