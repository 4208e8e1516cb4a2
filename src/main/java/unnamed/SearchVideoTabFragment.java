/*
 * Tab fragment that builds the video search tab. It inflates the tab layout and sets the title.
 * When the first item of the provider's filtered source is a TabItem, it creates a feed view for
 * that item's category with a fixed set of layout delegates and adds it to the container. With no
 * such item, the tab shows only its title and app bar.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;
import java.util.List;

public class SearchVideoTabFragment extends TabFragmentBase {
    @Override
    @NonNull
    public final View createTabView(@NonNull FeedSourceProvider feedProvider, @NonNull FeedTab feedTab, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.normal_tab_fragment, viewGroup, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.search_category_video);
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_container);
        // The controller wraps the inflated app bar and is handed to the feed factory.
        AppBarController appBarController = new AppBarController(appBarLayout);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.container);
        // The provider must be a NewsTabProvider; any other type fails the cast.
        List<KeyedItem> items = ((NewsTabProvider) feedProvider).getFilteredSource().getItems();
        TabItemRef itemRef = null;
        // Only the first item is checked, so an empty list, or a first item that is not a TabItem,
        // leaves the container empty.
        TabItem tabItem = (items.isEmpty() || !(items.get(0) instanceof TabItem)) ? null : (TabItem) items.get(0);
        if (tabItem != null) {
            itemRef = new TabItemRef(tabItem.info);
        }
        if (itemRef != null) {
            ItemDeletionRegistry itemDeletionRegistry = new ItemDeletionRegistry();
            MultiListener multiListener = feedTab.actionListener;
            List delegates = Arrays.asList(new FeedLayoutAdapter[]{new StartPageFeedDelegate(itemDeletionRegistry, multiListener), new TabActionDelegate(multiListener, feedTab), new FeedItemDelegate(multiListener, feedTab), new FeedGroupDelegate(multiListener, feedTab), new FallbackDelegate()});
            ViewPoolProvider viewPoolProvider = new ViewPoolProvider();
            new ListenerList<>();
            FeedViewHolder feedViewHolder = new StartPageFeedFactory(delegates, appBarController, viewPoolProvider).createCategoryView(container, itemRef, null);
            feedViewHolder.addExtension(new FeedViewExtension());
            // The holder is stored in the inherited feedView field before it starts, and its view
            // is added to the container only after start.
            feedView = feedViewHolder;
            feedViewHolder.start();
            container.addView(feedView.getView());
        }
        return view;
    }
}
