package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.social.AuthenticationForbiddenPopup;
import com.opera.android.news.social.widget.MediaView;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * One listener type shared by several screens. actionType picks both the branch and the expected
 * target class, and a mismatched pair throws ClassCastException.
 */
public final class ActionClickListener10 implements View.OnClickListener {
  public final int actionType;
  
  public final Object target;

  public ActionClickListener10(Object paramObject, int paramInt) {
    this.actionType = paramInt;
    this.target = paramObject;
  }

  @Override
  public final void onClick(View paramView) {
    AudioCarouselItem audioCarouselItem = null;
    Object target = this.target;
    switch (this.actionType) {
      case 0: {
        AuthenticationForbiddenPopup popup = (AuthenticationForbiddenPopup) target;
        popup.dismiss();
        popup.getNewsFeedBackend().feedHost.login(new CallbackAdapter8(popup, 0), popup.getContext(), "forbidden_popup");
        return;
      }
      case 1:
        ((ClickableViewHolder) target).itemView.performClick();
        return;
      case 2: {
        ItemViewHolder holder = (PinListAdapter.AddMoreHolder) target;
        holder.getClass();
        holder.reportUiClick(NewsUiElement.PIN_LIST_ADD_MORE_FOLLOW_BUTTON);
        PublisherType publisherType = PublisherType.MEDIA;
        FollowingPublishersFragment km5 = new FollowingPublishersFragment();
        // Opens the publisher list in MEDIA mode.
        km5.publisherType = publisherType;
        FragmentNavigator.show(km5);
        return;
      }
      case 3:
        ((MediaView) target).startDownload();
        return;
      case 4:
        ((ActionItem) target).performAction();
        return;
      case 6: {
        FeedItem2 item = ((ItemViewHolder) target).getItem();
        // Non-audio carousel items ignore the click.
        if (item instanceof AudioCarouselItem) {
          audioCarouselItem = (AudioCarouselItem) item;
        }
        if (audioCarouselItem != null) {
          audioCarouselItem.onClicked();
        }
        return;
      }
      // Any other actionType is treated as a SquadFragment target.
      default: {
        Context context = ((SquadFragment) target).getContext();
        PostTypeDialogs.showPostTypeSheet(null, App.appState().getNewsFeedBackend().userInfoSync, context, "float_bar_squad", null);
        return;
      }
    } 
  }
}
