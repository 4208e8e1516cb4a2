package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.PublisherHeader;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.NewsfeedFragment;

/**
 * The publisher's details for the collapsed header of a publisher's page (AppBarOffsetListener): the
 * follow button shows, marked when the publisher is followed, while the page is added and the bar
 * still shows the header. (FragmentCallback is the fragment attach listener, another class.)
 */
public final class PublisherHeaderFollowCallback implements Consumer2<PublisherInfo> {
    @NonNull
    public final NewsfeedFragment fragment;

    public PublisherHeaderFollowCallback(@NonNull NewsfeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(PublisherInfo publisher) {
        PublisherHeader header = fragment.publisherHeader;
        if (!fragment.isAdded() || !fragment.toolbarVisible || header == null || header.header.customView == null) {
            return;
        }
        View follow = header.header.customView.findViewById(ViewIds.publisher_detail_follow);
        if (follow != null) {
            follow.setSelected(publisher.followFlag == 1);
            follow.setVisibility(View.VISIBLE);
        }
    }
}
