package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.RelatedPublishersCard;

import java.util.Set;

/**
 * Posted when teams were followed from a hot football teams carousel: the list that shows the
 * carousel, the carousel's card and the followed teams.
 */
public final class TeamFollowEvent {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelatedPublishersCard card;
    @NonNull
    public final Set<PublisherInfo> teams;

    public TeamFollowEvent(@NonNull RecyclerView recyclerView, @NonNull RelatedPublishersCard card,
            @NonNull Set<PublisherInfo> teams) {
        this.recyclerView = recyclerView;
        this.card = card;
        this.teams = teams;
    }
}
