package unnamed;

import java.util.ArrayList;

/** A news server answer that lists cities (AdNetworkFeedUtils makes it, NewsFeedLoadCallback reads its items). */
public final class NewsFeedResponse {
    public final ArrayList<CityHolder> items;

    public NewsFeedResponse(ArrayList<CityHolder> items) {
        this.items = items;
    }
}
