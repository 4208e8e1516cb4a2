package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherType;

/**
 * The click of a carousel's "more" button, by kind. Kind 4, the social friends carousel's more button
 * (NewsfeedViewHolderFactory): opens the list of the followed friends, as the pin list's add-more row
 * opens that of the followed media (ActionClickListener10 kind 2).
 */
public final class MoreButtonClickListener implements View.OnClickListener {
    @NonNull
    public final Object target;
    public final int kind;

    public MoreButtonClickListener(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            FollowingPublishersFragment page = new FollowingPublishersFragment();
            page.publisherType = PublisherType.SOCIAL_FRIEND;
            FragmentNavigator.show(page);
        }
    }
}
