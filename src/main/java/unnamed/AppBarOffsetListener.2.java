package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.PublisherHeader;
import com.opera.android.recommendations.newsfeed_adapter.NewsfeedFragment;

public final class AppBarOffsetListener implements AppBarLayout.f
{
    public final NewsfeedFragment fragment;
    public final View view;

    public AppBarOffsetListener(NewsfeedFragment fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void q(AppBarLayout appBarLayout, int i)
    {
        int headerHeight = NewsfeedFragment.HEADER_HEIGHT;
        // Offset changes that arrive while the fragment is not attached are dropped.
        if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving())
        {
            return;
        }

        // Expanded means i is above HEADER_HEIGHT minus the view height. With a header of 200 and
        // a view of 500 the threshold is -300, so i = -100 counts as expanded.
        boolean isExpanded = (NewsfeedFragment.HEADER_HEIGHT - view.getHeight()) < i;
        // This runs only when the state flips, because toolbarVisible is kept as the opposite of
        // isExpanded.
        if (fragment.toolbarVisible == isExpanded)
        {
            fragment.toolbarVisible = !isExpanded;

            // The publisher header shows only while collapsed.
            int i2 = isExpanded ? View.GONE : View.VISIBLE;
            PublisherHeader h = fragment.publisherHeader;
            if (h != null)
            {
                h.getView().setVisibility(i2);
            }

            View tab_item_container = null;
            if (h != null)
            {
                View customView = h.header.customView;
                if (customView != null)
                {
                    tab_item_container = customView.findViewById(ViewIds.publisher_detail_follow);
                }
            }
            if (tab_item_container != null) {
                // While collapsed, a subscribable publisher has its feed requested. Otherwise the
                // follow button is hidden.
                if (!isExpanded && fragment.publisherInfo.subscribable) {

                    fragment.newsFeedBackend.getPublisherFeed(fragment.publisherInfo.type).request(
                            fragment.publisherInfo,
                            new FragmentCallback(fragment)
                    );
                } else {
                    tab_item_container.setVisibility(View.GONE);
                }
            }
        }
    }
}
