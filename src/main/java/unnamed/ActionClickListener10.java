/*
 * Runs one of several click actions chosen by actionType, each casting the shared target object to
 * the type that branch expects. It dismisses a popup and starts login, replays a click on a
 * holder, opens a media publisher list, starts a download, runs an action item, opens or selects a
 * reading-list article, forwards a click to an audio carousel item, or opens the post-type sheet
 * from a squad screen.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.social.AuthenticationForbiddenPopup;
import com.opera.android.news.social.widget.MediaView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class ActionClickListener10 implements View.OnClickListener {
  /**
   * Must match the runtime type of target: a branch that casts target to another type throws
   * ClassCastException on click.
   */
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
      // The popup is closed first, then login starts through the feed host with a CallbackAdapter8
      // built on the popup and the source tag "forbidden_popup".
      case 0: {
        AuthenticationForbiddenPopup popup = (AuthenticationForbiddenPopup) target;
        popup.dismiss();
        popup.getNewsFeedBackend().feedHost.login(new CallbackAdapter8(popup, 0), popup.getContext(), "forbidden_popup");
        return;
      }
      // Hands the click to the holder's whole item view, so that view's own listener handles it.
      case 1:
        ((ClickableViewHolder) target).itemView.performClick();
        return;
      // Reports the add-more click, then shows the following-publishers screen limited to media
      // publishers.
      case 2: {
        ItemViewHolder holder = (PinListAdapter.AddMoreHolder) target;
        holder.getClass();
        holder.reportUiClick(NewsUiElement.PIN_LIST_ADD_MORE_FOLLOW_BUTTON);
        PublisherType publisherType = PublisherType.MEDIA;
        FollowingPublishersFragment fragment = new FollowingPublishersFragment();
        fragment.publisherType = publisherType;
        FragmentNavigator.show(fragment);
        return;
      }
      case 3:
        ((MediaView) target).startDownload();
        return;
      case 4:
        ((ActionItem) target).performAction();
        return;
      case 5: {
        ReadingListItemViewHolder holder = (ReadingListItemViewHolder) target;
        // -1 is RecyclerView.NO_POSITION, so a click on a holder no longer bound to a position is
        // ignored.
        if (holder.getBindingAdapterPosition() != -1) {
          NewsItem4 article = holder.item;
          if (article != null) {
            SelectionState selection = holder.model;
            // While selection mode is active a click only toggles this article's selection;
            // otherwise the article is opened.
            if (selection != null && selection.active) {
              selection.toggle(article.id);
            } else {
              EventDispatcher2.dispatch(OfflineEvent.OPEN_OFFLINE_ARTICLE);
              TextView titleView = holder.title;
              // The title is greyed to show the article as visited.
              titleView.setTextColor(ContextColors.getColor(titleView.getContext(), ColorResources2.grey400));
              App.appState().getHistory().addArticle(holder.item.articleUrl);
              NewsItem4 current = holder.item;
              // The read flag is set on the item at once and saved by a MarkReadTask on the
              // store's executor only on the first open; later clicks skip the task.
              if (!current.read) {
                current.read = true;
                ObservableRegistry store = ObservableRegistry.getInstance();
                long articleId = holder.item.id;
                store.getClass();
                MarkReadTask task = new MarkReadTask(store, articleId);
                store.executor.submit(task);
              }
              // A stored local copy wins and is opened with article data built from the online
              // URL; with no local URL the online URL opens instead. Both use the offline reading
              // list origin.
              boolean empty = TextUtils.isEmpty(holder.localUrl);
              Browser.UrlOrigin origin = Browser.UrlOrigin.OfflineReadingList;
              if (!empty) {
                BrowserNavigation.Builder request = BrowserNavigation.forUrl(holder.localUrl);
                request.articleData = ArticleData.fromNewsItem(holder.item.articleUrl, false);
                request.origin = origin;
                request.open();
              } else {
                BrowserNavigation.forUrl(holder.item.articleUrl).setOrigin(origin).open();
              }
            }
          }
        }
        return;
      }
      case 6: {
        // Only an AudioCarouselItem reacts; any other item, or null, leaves audioCarouselItem null
        // and nothing happens.
        FeedItem2 item = ((ItemViewHolder) target).getItem();
        if (item instanceof AudioCarouselItem) {
          audioCarouselItem = (AudioCarouselItem) item;
        }
        if (audioCarouselItem != null) {
          audioCarouselItem.onClicked();
        }
        return;
      }
      // Every actionType other than 0 to 6 lands here and needs a SquadFragment target; the sheet
      // opens with source "float_bar_squad".
      default: {
        Context context = ((SquadFragment) target).getContext();
        PostTypeDialogs.showPostTypeSheet(null, App.appState().getNewsFeedBackend().userInfoSync, context, "float_bar_squad", null);
        return;
      }
    } 
  }
}
