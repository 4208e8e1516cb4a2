/*
 * Shows a user's notifications (articles, comments, users, clips and squad posts) for one feed
 * key, and routes taps on them. toNotificationItem maps each record kind to a view type that
 * registerItemTypes binds to a view factory. NotificationDataSource, created lazily by
 * getItemList, loads pages through the feed host's loadUserActivities. onItemAction dispatches on
 * the action string, first checking whether clip or squad content is enabled and showing a tip
 * dialog in place of the content when not. Otherwise it opens the matching detail fragment, then
 * passes the action on to the superclass unless a tap on selected text was ignored.
 */
package unnamed;

import com.opera.android.App;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;

public final class NotificationItemAdapter extends FeedItemHolder {
   @NonNull
   public final UserInfo user;
   @NonNull
   public final String feedKey;
   @Nullable
   public NotificationItemAdapter.NotificationDataSource dataSource;

   public NotificationItemAdapter(@NonNull UserInfo user, @NonNull String feedKey) {
      this.user = user;
      this.feedKey = feedKey;
   }

   /**
    * Kinds other than the five listed give null, which callers drop; e.g. a Squad record becomes a
    * NOTIFICATION_POST item keyed by the record id.
    */
   public static ListItem2 toNotificationItem(NotificationRecord record) {
      ListItem2 item;
      if (record.kind.equals(NotificationRecord.Kind.News)) {
         item = new ListItem2(AdFlags.NOTIFICATION_ARTICLE, record.id, record);
      } else if (record.kind.equals(NotificationRecord.Kind.Comment)) {
         item = new ListItem2(AdFlags.NOTIFICATION_COMMENT, record.id, record);
      } else if (record.kind.equals(NotificationRecord.Kind.User)) {
         item = new ListItem2(AdFlags.NOTIFICATION_USER, record.id, record);
      } else if (record.kind.equals(NotificationRecord.Kind.Clip)) {
         item = new ListItem2(AdFlags.NOTIFICATION_CLIP, record.id, record);
      } else if (record.kind.equals(NotificationRecord.Kind.Squad)) {
         item = new ListItem2(AdFlags.NOTIFICATION_POST, record.id, record);
      } else {
         item = null;
      }

      return item;
   }

   public final boolean showCountryUnsupportedTip() {
      // Blocks only when clips are disabled and there is an activity to show the tip on; without
      // an activity it returns false and the caller carries on.
      if (!FeedHost.isClipEnabled(App.appState().getNewsFeedBackend().feedHost.feedConfig) && this.getActivity() != null) {
         TipDialog.create(
            this.getString(StringIds.tip_title_no_enough_points), this.getString(StringIds.tip_content_not_support_for_country), true
         ).show(this.getActivity());
         return true;
      } else {
         return false;
      }
   }

   /**
    * Only comments whose news item source is "clip" or "squad" are checked; any other source, or a
    * missing item, is never blocked.
    */
   public final boolean blockIfUnsupported(@NonNull NotificationRecord<NotificationComment> record) {
      boolean blocked = false;
      if (record.item != null && record.item.newsItem != null) {
         if ("clip".equals(record.item.newsItem.sourceName)) {
            blocked = this.showCountryUnsupportedTip();
         } else if ("squad".equals(record.item.newsItem.sourceName)) {
            blocked = this.isSquadBlocked();
         }
      }

      return blocked;
   }

   public final boolean isSquadBlocked() {
      // Same rule as the clip check, keyed on the ENABLE_SQUAD flag and showing the same tip text.
      if (!FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS) && this.getActivity() != null) {
         TipDialog.create(
            this.getString(StringIds.tip_title_no_enough_points), this.getString(StringIds.tip_content_not_support_for_country), true
         ).show(this.getActivity());
         return true;
      } else {
         return false;
      }
   }

   @Nullable
   public final String getDisplayTitle(@NonNull Context context) {
      // "best_comments" shows the top comments header; any other feed key shows the activity
      // header.
      return context.getString("best_comments".equals(this.feedKey) ? R.string.comments_top_comments_header : R.string.activity_header);
   }

   @NonNull
   @Override
   public final ItemDataSource getItemList() {
      // Built once and reused; until the list is requested it stays null, and votes in
      // onItemAction are then not sent.
      if (this.dataSource == null) {
         this.dataSource = new NotificationItemAdapter.NotificationDataSource(this.user, this.feedKey);
      }

      return this.dataSource;
   }

   @Override
   public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> holder, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String action) {
      switch (action) {
         case "reply_best_comment":
         // Both reply actions open the comment detail, which needs a news item, non-empty comment
         // and parent ids, and a fragment from the factory.
         case "show_reply_best_comment": {
            NotificationRecord record = (NotificationRecord)item.data;
            if (this.blockIfUnsupported(record)) {
               // Leaving the switch skips the fragment, but the action still reaches the
               // superclass below.
               break;
            }

            NotificationComment comment = (NotificationComment)record.item;
            if (comment != null && comment.newsItem != null && !TextUtils.isEmpty(comment.commentId) && !TextUtils.isEmpty(comment.parentId)) {
               BaseFragment fragment = NotificationFragmentFactory.create(record);
               if (fragment != null) {
                  this.openFragment(BaseFragment.FragmentTransaction.create(fragment, false));
               }
            }
            break;
         }
         case "down_vote_comment":
         case "up_vote_comment": {
            NotificationRecord record = (NotificationRecord)item.data;
            NotificationComment comment = (NotificationComment)record.item;
            if (comment != null) {
               NewsItem newsItem = comment.newsItem;
               // A vote needs a news item with an author id; without one nothing is sent.
               if (newsItem == null || TextUtils.isEmpty(newsItem.authorId)) {
                  break;
               }

               boolean upVote = action.equals("up_vote_comment");
               // The current user and the record's source key go onto the comment before
               // asCommentData builds the vote's data from it.
               comment.user = this.user;
               comment.sourceKey = record.sourceKey;
               if (this.dataSource != null) {
                  BaseListener.likeComment(view.getContext(), item, newsItem.sourceName, null, upVote, comment.asCommentData(), newsItem.authorId, this, null);
               }
            }
            break;
         }
         case "holder": {
            if (view instanceof TextView) {
               TextView textView = (TextView)view;
               // A tap on a text view with an active selection returns at once, skipping even the
               // superclass, so selecting text does not open the item.
               if (textView.getSelectionStart() >= 0 && textView.getSelectionEnd() >= 0) {
                  return;
               }
            }

            if (item.type == AdFlags.NOTIFICATION_ARTICLE) {
               NotificationRecord record = (NotificationRecord)item.data;
               if (record.item != null) {
                  App.appState().getNewsFeedBackend().feedHost.openFeedItem(record, (NewsItem)record.item);
               }
            } else if (item.type == AdFlags.NOTIFICATION_COMMENT) {
               NotificationRecord record = (NotificationRecord)item.data;
               if (this.blockIfUnsupported(record)) {
                  break;
               }

               NotificationComment comment = (NotificationComment)record.item;
               if (comment != null && comment.newsItem != null && !TextUtils.isEmpty(comment.commentId) && !TextUtils.isEmpty(comment.parentId)) {
                  BaseFragment fragment = NotificationFragmentFactory.create(record);
                  if (fragment != null) {
                     this.openFragment(BaseFragment.FragmentTransaction.create(fragment, false));
                  }
               }
            } else if (item.type == AdFlags.NOTIFICATION_USER) {
               UserInfo author = (UserInfo)((NotificationRecord)item.data).item;
               // Tapping a notification about the current user opens no profile.
               if (author != null && !author.userId.equals(this.user.userId)) {
                  this.openFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(author, 1), true));
               }
            } else if (item.type == AdFlags.NOTIFICATION_CLIP) {
               // A clip opens only when clips are enabled; otherwise the tip is shown in its
               // place.
               if (!this.showCountryUnsupportedTip()) {
                  NotificationRecord record = (NotificationRecord)item.data;
                  ClipNotification clip = (ClipNotification)record.item;
                  if (clip != null) {
                     String feedId = clip.feedId;
                     String itemId = clip.itemId;
                     this.openFragment(BaseFragment.FragmentTransaction.create(new ClipDetailFragment(itemId, feedId, record.sourceKey), false));
                  }
               }
            } else if (item.type == AdFlags.NOTIFICATION_POST && !this.isSquadBlocked()) {
               // Squad posts reuse the clip notification's feed and item ids; reached only when
               // squad content is enabled.
               ClipNotification post = (ClipNotification)((NotificationRecord)item.data).item;
               if (post != null) {
                  String feedId = post.feedId;
                  String itemId = post.itemId;
                  this.openFragment(BaseFragment.FragmentTransaction.create(new SquadPostDetailFragment(itemId, feedId), false));
               }
            }
            break;
         }
         case "high_light": {
            // The view's ViewIds.content tag holds the link Uri, which goes to the deep-link
            // handler only while an activity exists.
            Uri uri = (Uri)view.getTag(ViewIds.content);
            if (uri != null && this.getActivity() != null) {
               DeepLinkHandler.handleUri(uri);
            }
            break;
         }
         default:
            break;
      }

      // Every action reaches the superclass, including the handled ones, except the ignored
      // text-selection tap.
      super.onItemAction(holder, view, item, action);
   }

   @Override
   public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> registry) {
      // The five types registered here are the ones toNotificationItem produces.
      super.registerItemTypes(registry);
      registry.registerViewFactory(AdFlags.NOTIFICATION_COMMENT, SocialCommentViewHolder.viewPool);
      registry.registerViewFactory(AdFlags.NOTIFICATION_ARTICLE, SocialNotificationViewHolder2.EMPTY_FORMAT);
      registry.registerViewFactory(AdFlags.NOTIFICATION_USER, SocialUserViewHolder.FACTORY);
      registry.registerViewFactory(AdFlags.NOTIFICATION_CLIP, SocialNotificationViewHolder.CLIP_FACTORY);
      registry.registerViewFactory(AdFlags.NOTIFICATION_POST, SocialNotificationViewHolder.POST_FACTORY);
   }

   /**
    * All three loads call loadUserActivities with the user id and feed key; they differ only in
    * the cursor, the refresh flag and the callback type.
    */
   public static final class NotificationDataSource extends BaseListener {
      @NonNull
      public final UserInfo user;
      @NonNull
      public final String feedKey;

      public NotificationDataSource(@NonNull UserInfo user, @NonNull String feedKey) {
         this.user = user;
         this.feedKey = feedKey;
      }

      @Override
      public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
         NotificationLoadCallback callback = new NotificationLoadCallback(listener);
         // The load-more item's LoadMoreInfo from the previous page is the cursor; refresh stays
         // false.
         App.appState().getNewsFeedBackend().feedHost.loadUserActivities(this.user.userId, this.feedKey, item.data, false, callback);
      }

      @Override
      public final void refresh(@Nullable ContentListListener listener) {
         NotificationLoadCallback callback = new NotificationLoadCallback(listener);
         // No cursor and refresh true start the list again from the first page.
         App.appState().getNewsFeedBackend().feedHost.loadUserActivities(this.user.userId, this.feedKey, null, true, callback);
      }

      @Override
      public final void loadData(@Nullable FeedLoadCallback loadCallback) {
         NewsFeedCallback callback = new NewsFeedCallback(loadCallback);
         // The first load has no cursor and no refresh, and reports through a NewsFeedCallback.
         App.appState().getNewsFeedBackend().feedHost.loadUserActivities(this.user.userId, this.feedKey, null, false, callback);
      }
   }
}
