/*
 * A clip card whose click opens a more-videos page sliding in from the bottom for the card's entry
 * id, with an optional subtitle. It then reports the click to the feed backend and tracks a
 * "click" event.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.AnimationIds;
import unnamed.InstaClipArticle;
import unnamed.FeedPresenter3;
import unnamed.Presenter3;
import unnamed.StringIds;

public final class MoreVideosAction extends ClipPostCard
{
    /**
     * Passed to the opened page together with the entry id; may be null.
     */
    @Nullable
    public final String subtitle;

    public MoreVideosAction(@NonNull ClipPostCard.CardKind data, @NonNull NewsFeedBackend manager,
                     @NonNull InstaClipArticle backend, @Nullable ItemRemovalListener listener,
                     @Nullable String subtitle)
    {
        super(data, manager, backend, listener);
        this.subtitle = subtitle;
    }

    @Override
    public final void onItemClick()
    {
        // Opened with the news feed as the launch source and the more-videos action bar title.
        FeedPresenter3.showFragment(BaseFragment.FragmentTransaction.create(
                new Presenter3(entry.id, subtitle, Presenter3.Launch.of(Presenter3.Launch.Source.NEWS_FEED, null, null, null),
                        StringIds.more_videos_action_bar_title),
                false), AnimationIds.fragment_bottom_in, AnimationIds.fragment_bottom_out);
        feedManager.onItemClicked(item);
        trackEvent("click");
    }
}
