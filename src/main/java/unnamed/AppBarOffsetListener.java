/*
 * Reacts to app bar scroll offsets in one of three modes, picked by which constructor ran.
 * onOffsetChanged tries the modes in a fixed order. First, if the view is a MainTabAppBarLayout,
 * it hands the offset to the listener stored on that bar. Next, if a publisher fragment is set, it
 * flips that page's header and follow button between expanded and collapsed. Otherwise it updates
 * a post-detail fragment's expanded-header flag and header visibility. Only the first constructor
 * sets that fragment, so the last mode relies on it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.PublisherHeader;
import com.opera.android.recommendations.newsfeed_adapter.NewsfeedFragment;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SquadPostDetailFragment fragment;
    /**
     * Compared against the distance left before full collapse, in the same pixel units as the
     * scroll range; zero in the other two modes.
     */
    public final float threshold;
    /**
     * In publisher mode, its height sets the expand threshold. In tab-bar mode it is the bar
     * itself, whose type selects forwarding.
     */
    public final View view;
    /** The publisher page whose header follows the bar (the constructor with a NewsfeedFragment). */
    public final NewsfeedFragment publisherFragment;

    public AppBarOffsetListener(SquadPostDetailFragment fragment, float threshold) {
        this.fragment = fragment;
        this.threshold = threshold;
        this.view = null;
        this.publisherFragment = null;
    }

    /** The main tab bar's own listener: hands each offset on to the listener set on the bar. */
    public AppBarOffsetListener(com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout layout) {
        this.fragment = null;
        this.threshold = 0;
        this.view = layout;
        this.publisherFragment = null;
    }

    public AppBarOffsetListener(NewsfeedFragment fragment, View view)
    {
        this.fragment = null;
        this.threshold = 0;
        this.publisherFragment = fragment;
        this.view = view;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The tab-bar check runs first, so a MainTabAppBarLayout given to the publisher
        // constructor is forwarded to instead of updating the publisher header.
        if (view instanceof com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout) {
            AppBarLayout.OnOffsetChangedListener listener = ((com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout) view).offsetListener;
            // With no listener set on the bar, the offset is dropped.
            if (listener != null) listener.onOffsetChanged(appBarLayout, verticalOffset);
            return;
        }
        if (publisherFragment != null) {
            onPublisherOffsetChanged(appBarLayout, verticalOffset);
            return;
        }
        SquadPostDetailFragment fragment = this.fragment;
        // Without a view nothing changes, not even the flag, until the fragment has one.
        if (fragment.getView() != null) {
            boolean showHeader = false;
            // totalScrollRange + verticalOffset is the distance left before full collapse. With a range of 300,
            // offset -290 and threshold 24: 10 < 24, so the flag is set.
            fragment.isExpandedHeaderShown = ((float) Math.abs(appBarLayout.getTotalScrollRange() + verticalOffset)) < this.threshold;

            SquadPostDetailFragment current = this.fragment;
            // The header shows only near full collapse and while the user info has not scrolled
            // away; every other case hides it.
            if (current.isExpandedHeaderShown && !current.isUserInfoScrolledAway) {
                showHeader = true;
            }
            current.setHeaderVisibility(showHeader);
        }
    }

    public final void onPublisherOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        NewsfeedFragment fragment = this.publisherFragment;
        int headerHeight = NewsfeedFragment.HEADER_HEIGHT;
        // A fragment that is leaving or not attached is left untouched.
        if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving())
        {
            return;
        }

        // Expanded means verticalOffset is above HEADER_HEIGHT minus the view height. With a header of 200 and
        // a view of 500 the threshold is -300, so verticalOffset = -100 counts as expanded.
        boolean isExpanded = (NewsfeedFragment.HEADER_HEIGHT - view.getHeight()) < verticalOffset;
        // toolbarVisible is kept as the inverse of isExpanded, so equality means the state just
        // flipped; further offsets in the same state do nothing.
        if (fragment.toolbarVisible == isExpanded)
        {
            fragment.toolbarVisible = !isExpanded;

            // Expanded hides the publisher header and collapsed shows it.
            int headerVisibility = isExpanded ? View.GONE : View.VISIBLE;
            PublisherHeader h = fragment.publisherHeader;
            if (h != null)
            {
                h.getView().setVisibility(headerVisibility);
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
                // When collapsed and the publisher can be followed, the follow view's visibility
                // is not set here; the publisher is requested with a
                // PublisherHeaderFollowCallback. In every other case the view is hidden at once.
                if (!isExpanded && fragment.publisherInfo.subscribable) {

                    fragment.newsFeedBackend.getPublisherFeed(fragment.publisherInfo.type).requestPublisher(
                            fragment.publisherInfo,
                            new PublisherHeaderFollowCallback(fragment)
                    );
                } else {
                    tab_item_container.setVisibility(View.GONE);
                }
            }
        }
    }
}
