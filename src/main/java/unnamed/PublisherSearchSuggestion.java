package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

/** A search suggestion that names a publisher; the search lists turn it into a publisher card. */
public class PublisherSearchSuggestion extends SuggestionItem {
    @Nullable
    public final PublisherInfo publisherInfo;

    public PublisherSearchSuggestion(@Nullable PublisherInfo publisherInfo, @Nullable String query, @NonNull String tag) {
        super(publisherInfo != null ? publisherInfo.name : null, query, tag, null);
        this.publisherInfo = publisherInfo;
    }
}
