/*
 * Sends one click to a different screen action depending on kind: following a tournament, jumping
 * to a topic's feed tab, saving interest tags, showing a chat page, following a clip's author, or
 * navigating back.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.opera.android.apexfootball.search.SearchCountryFragment;
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment;
import com.opera.android.news.newsfeed.NewsfeedFragment;
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;

/**
 * One listener for several click targets. kind picks the branch, and target must match it: 0
 * FootballTournamentFragment, 1 TopicCardHolder, 2 NewsfeedFragment (the interest tags page), 3 LiveCinemaFragment, 4
 * AbstractClipCardHolder, any other value SearchCountryFragment. A mismatch throws
 * ClassCastException.
 */
public final class TypedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TypedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FootballTournamentFragment this_ = (FootballTournamentFragment) target;
                // Passes the negation of the current follow state, so each click toggles
                // following; the state value is cast and unboxed, so it must hold a non-null
                // Boolean.
                this_.actionsViewModel.getValue().setFollowing(EventOrigin.SEV, this_.tournamentViewModel().getTournamentId(), !((Boolean) this_.tournamentViewModel().getFollowState().state.getValue()).booleanValue());
                return;
            case 1:
                TopicTagItem articleInfo;
                // Walks from the holder's group to its current item and then to its category; a
                // null at any step makes the click do nothing.
                NewsCardGroup newsCardGroup = ((TopicCardHolder) target).currentItem;
                if (newsCardGroup != null) {
                    articleInfo = newsCardGroup.getCurrentItem();
                } else {
                    articleInfo = null;
                }
                FeedConfig2 feedConfig = articleInfo == null ? null : articleInfo.category;
                if (feedConfig != null) {
                    FeedTab.select(feedConfig.key, false);
                    return;
                }
                return;
            case 2:
                NewsfeedFragment dVar = (NewsfeedFragment) target;
                // Clicks while saving is disabled are ignored.
                if (dVar.saveEnabled) {
                    // Only the tracked UI element depends on mode, the pin introduction topic page
                    // in PIN_INSTRUCTION mode and the interest tags bottom save otherwise; the
                    // save itself runs either way.
                    if (dVar.mode == NewsfeedFragment.Mode.PIN_INSTRUCTION) {
                        NewsfeedFragment.feedManager().feedTracker.sendDownloadResult(NewsUiElement.PIN_INTRODUCTION_TOPIC_PAGE, null, false);
                    } else {
                        NewsfeedFragment.feedManager().feedTracker.sendDownloadResult(NewsUiElement.INTEREST_TAGS_BOTTOM_SAVE, null, false);
                    }
                    dVar.save(NewsfeedFragment.SaveTrigger.BOTTOM_SAVE_BUTTON);
                    return;
                }
                return;
            case 3:
                ViewPager2 viewPager2 = ((LiveCinemaFragment) target).chatListPager;
                if (viewPager2 != null) {
                    // Selects page index 1 of the chat pager; if the pager does not exist yet, the
                    // click is dropped.
                    viewPager2.setCurrentItem(1);
                    return;
                }
                return;
            case 4:
                ClipFeedItem clipItem = ((AbstractClipCardHolder) target).currentItem;
                if (clipItem != null) {
                    // Follows the author of the clip entry, passing the string "clip_news_card";
                    // without a current item nothing happens.
                    BaseListener.follow(v.getContext(), clipItem.entry, "clip_news_card", null, clipItem.entry.content.author, null, 0);
                    return;
                }
                return;
            default:
                SearchCountryFragment searchCountryFragment = (SearchCountryFragment) target;
                // navigateUp pops back to the previous destination in this fragment's navigation
                // graph.
                NavHostFragment.findNavController(searchCountryFragment).navigateUp();
                return;
        }
    }
}
