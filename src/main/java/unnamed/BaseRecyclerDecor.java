package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.AbstractPublisherSection;

/**
 * Holder of a publisher section card whose publishers stand in a staggered grid (PublisherGroup's
 * logos) under the texts of the section's header.
 */
public class BaseRecyclerDecor extends PublisherListHolder {
    /** Columns of the logo grid. */
    public static final int SPAN_COUNT = 3;

    public BaseRecyclerDecor(@NonNull View view) {
        super(view);
    }

    @Nullable
    @Override
    public String getPrimaryText(@NonNull AbstractPublisherSection section) {
        return section.dataSource.header.primaryText;
    }

    @Nullable
    @Override
    public String getSecondaryText(@NonNull AbstractPublisherSection section) {
        return section.dataSource.header.secondaryText;
    }

    @Override
    public final void setupList(@NonNull Context context, @NonNull RecyclerView listView) {
        onAttachedToRecyclerView(context, listView);
    }

    /** The page name a tap on the card is reported under (the source of the page it opens); null for none. */
    @Nullable
    public String getPageName() {
        return null;
    }

    /** A tap on the card opens the recommended media publishers, with the card's page name as the source. */
    public final void handleClick() {
        String source = getPageName();
        App.appState().getNewsFeedBackend().openRecommendedPage(PublisherType.MEDIA, source != null ? source : "feed");
    }

    /** Lays the grid out; subclasses add their own handling of the list after this. */
    public void onAttachedToRecyclerView(@NonNull Context context, @NonNull RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
    }
}
