/*
 * Supplies a publisher section's primary and secondary header texts from its data source, and sets
 * up the section's list as a vertical, spaced RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.AbstractPublisherSection;
import com.opera.android.startpage.common.CarouselSection;

public final class NewsfeedListDelegate extends PublisherListHolder {
    @Override
    @Nullable
    public final String getSecondaryText(@NonNull AbstractPublisherSection section) {
        return section.dataSource.header.secondaryText;
    }

    @Override
    @Nullable
    public final String getPrimaryText(@NonNull AbstractPublisherSection section) {
        return section.dataSource.header.primaryText;
    }

    public NewsfeedListDelegate(View view) {
        super(view);
    }

    @Override
    public final void setupList(@NonNull Context context, @NonNull RecyclerView listView) {
        int space = CarouselSection.itemSpacing;
        // Orientation 1 is VERTICAL, and false keeps items in normal, non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        // Children are recycled into the view pool when the RecyclerView detaches from its window.
        layoutManager.setRecycleChildrenOnDetach(true);
        listView.setLayoutManager(layoutManager);
        // The space between items comes from CarouselSection.itemSpacing.
        listView.addItemDecoration(new SpacingDecoration(
                CarouselSection.itemSpacing,
                0
        ));
    }
}
