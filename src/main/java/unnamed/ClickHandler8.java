/*
 * A single click listener class serving several screens. The int type picks the action, and target
 * is cast to the class that case expects, so a type paired with the wrong target throws
 * ClassCastException on click. Cases 0 to 5 each drive one specific object. Any other type handles
 * the sub-category card's "see more".
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import com.opera.android.BaseFragment;

import android.view.View;

import com.opera.android.apexfootball.model.Match;
import com.opera.android.apexfootball.model.Team;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.MediaPublisherSection;
import com.opera.android.recommendations.newsfeed_adapter.SubCategoryCardViewHolder;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class ClickHandler8 implements View.OnClickListener {
    /**
     * 0 expands a panel, 1 dismisses a sheet, 2 confirms a sheet, 3 selects a match team, 4 opens
     * a feed-source promo, 5 hides a popup, and anything else opens a sub-category.
     */
    public final int type;
    public final Object target;

    public ClickHandler8(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
        case 0: {
            ((ExpandablePanel)this.target).setExpanded(true);
            break;
        }
        case 1: {
            ((SheetDialog)this.target).dismiss();
            break;
        }
        case 2: {
            // The listener is optional, and the sheet is dismissed whether or not a result was
            // delivered.
            SheetListener listener = ((ConfirmationSheet)this.target).listener;
            if(listener != null) {
                listener.onResult(((ConfirmationSheet)this.target).result);
            }

            ((ConfirmationSheet)this.target).dismiss();
            break;
        }
        case 3: {
            MatchHeaderController controller = (MatchHeaderController)this.target;
            TeamSelectedListener teamListener = controller.teamSelectedListener;
            Match match = ((MatchState)controller.matchState.getValue()).match;
            Team homeTeam;
            Long teamId;
            // Prefers the home team of the loaded match; with no match or no home team it falls
            // back to the header args' teamId, which may itself be null.
            if(match != null && (homeTeam = match.getHomeTeam()) != null) {
                teamId = homeTeam.getId();
            } else {
                teamId = ((HeaderArgs)controller.headerArgs.getValue()).teamId;
            }

            teamListener.onTeamSelected(teamId);
            break;
        }
        case 4: {
            FeedSourcePromo promo = ((EditFeedSourcesFragment)this.target).sourcePromo;
            if(promo != null) {
                    // The source feed opens first; the promo is then marked clicked in its store
                    // and a "click" event is reported.
                    EventDispatcher2.post(BaseFragment.FragmentTransaction.create(new SourceFeedFragment(promo.sourceUrl, true, null, null), false));
                    promo.promoStore.markClicked(promo.promoId);
                    promo.report("click");
            }

            break;
        }
        case 5: {
            PopupController popup = ((PopupHost)this.target).popup;
            if(popup != null) {
                popup.setShowing(false);
            }

            break;
        }
        default: {
            // Every type outside 0 to 5 lands here and assumes a SubCategoryCardViewHolder whose
            // item is a MediaPublisherSection.
            ItemViewHolder holder = (SubCategoryCardViewHolder)this.target;
            MediaPublisherSection section = (MediaPublisherSection)holder.getItem();
            SubCategoryInfo info = (SubCategoryInfo)section.info;
            holder.reportUiClick(UiClickTarget.SUB_CATEGORY_CARD_SEE_MORE, info.id);
            // Dereferences the backend, so a null backend throws before the static openSubCategory
            // call.
            holder.getNewsFeedBackend().getClass();
            NewsFeedBackend.openSubCategory(info.id, info.name, section.origin, section.listPosition);
        }
        }
    }
}
