/*
 * Turns push payload bundles into notification objects. createNotification reads a notification
 * type and, for interactive notifications, an action type from the bundle. It builds the matching
 * click action, then picks the notification class from the type, sometimes refined by the action's
 * class. createAction and parseOrigin are standalone helpers that map an action name or an origin
 * code in a bundle to an action or an origin value.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NotificationStore {
  @NonNull public final Context applicationContext;
  @NonNull public final NotificationBuilder notificationBuilder;

  public NotificationStore(@NonNull Context context) {
    // Keeps the application context rather than the one passed in; notifications are still built
    // with the context given to createNotification.
    this.applicationContext = context.getApplicationContext();
    this.notificationBuilder = new NotificationBuilder(this.applicationContext);
  }

  @Nullable
  public static NotificationAction createAction(@NonNull Bundle args, @NonNull String name) {
    NotificationAction action = null;
    try {
      switch (name) {
        case "com.opera.android.action.OPEN_URL":
          action = new OpenUrlAction(args);
          break;

        case "com.opera.android.action.SHOW_UI":
          action = new ShowUiAction(args);
          break;

        default:
          action = NotificationBuilder.createBuiltInAction(args, name);
          break;
      }
    } catch (IllegalArgumentException e) {
      // Invalid action arguments yield no action
    }
    return action;
  }


  @NonNull
  public static NotificationOrigin parseOrigin(@NonNull Bundle bundle) {
    // A missing origin defaults to -1 before conversion. A converted code of 0 means unknown,
    // ordinals 0 to 4 map to the five typed origins, and any other ordinal also gives UNKNOWN.
    int origin = SetFactory.toCode(bundle.getInt("origin", -1));
    if (origin == 0) {
      return NotificationOrigin.UNKNOWN;
    }
    switch (TaskJsonCodec.toOrdinal(origin)) {
      case 0:
        return NotificationOrigin.TYPE_ZERO;
      case 1:
        return NotificationOrigin.TYPE_ONE;
      case 2:
        return NotificationOrigin.TYPE_TWO;
      case 3:
        return NotificationOrigin.TYPE_THREE;
      case 4:
        return NotificationOrigin.TYPE_FOUR;
    }
    return NotificationOrigin.UNKNOWN;
  }

  @NonNull
  public final PushNotification createNotification(@NonNull Context context, @NonNull Bundle args, boolean interactive) throws IllegalArgumentException {
    // A missing or unrecognised type converts to 0 and is rejected before any action is built.
    int type = PolymorphicHandler.findByCode(args.getInt("notification_type", -1));
    if (type == 0) {
      throw new IllegalArgumentException("Push notification type invalid or missing");
    }

    ClickIntentProvider action = null;
    // Non-interactive notifications skip action parsing and are built with a null action.
    if (interactive) {
      int actionTypeId = args.getInt("notification_action_type", -1);
      int actionType = 0;

      // Searches the first 22 codes for the one whose ordinal equals the bundle value. With no
      // match the action stays null and no error is raised.
      final int[] VALUES = TaskJsonCodec.firstOrdinals(22);
      for (int value : VALUES) {
        if (TaskJsonCodec.toOrdinal(value) == actionTypeId) {
          actionType = value;
          break;
        }
      }

      if (actionType != 0) {
        // Ordinals 2, 7, 15 and 16 have no case, so they reach the check below and throw.
        switch (TaskJsonCodec.toOrdinal(actionType)) {
          case 0:
            action = new ShowUiAction(args);
            break;

          case 1:
            action = new OpenUrlAction(args);
            break;

          case 3:
            action = new NewsArticleAction(context, args);
            break;

          case 4:
            action = new NewsCategoryAction(args);
            break;

          case 14:
            action = new TagNewsListAction(args);
            break;

          case 20:
            action = new SocialMessageAction(args);
            break;

          case 10:
            action = new InAppSocialMessageAction(args);
            break;

          case 6:
            action = new NewsArticleIntent(context, args);
            break;

          case 21:
            action = new PodcastNotification(context, args);
            break;

          case 13:
            action = new ReplyAction(args);
            break;

          case 18:
            action = new SquadNotification(args);
            break;

          case 9:
           action = new SocialVideoAction(args);
            break;

          case 11:
            action = new H5Notification(args);
            break;

          case 17:
            action = new FollowedUserPostAction(args);
            break;

          case 8:
            action = new FootballMatchNotification(args);
            break;

          case 5:
            action = new FollowedNewsfeedPostAction(args);
            break;

          case 12:
            action = new NewsListAction(args);
            break;

          case 19:
            action = new HotSearchPushJob(context, args);
            break;
        }

        if (action == null) {
          throw new IllegalArgumentException("Notification action type not supported");
        }
      }
    }

    // Type 1 takes any action, types 2 to 13 choose a class from the type's ordinal, and any other
    // type is rejected.
    if (type == 1) {
      return new ActionNotification(context, args, action);
    } else if (type == 2
          || type == 3
          || type == 4
          || type == 5
          || type == 6
          || type == 7
          || type == 8
          || type == 9
          || type == 10
          || type == 11
          || type == 12
          || type == 13) {
      NotificationBuilder notificationBuilder = this.notificationBuilder;
      notificationBuilder.getClass();

      switch (TaskJsonCodec.toOrdinal(type)) {
        case 4:
          return new NewsBarNotification(context, args, action, notificationBuilder.channel);

        case 5:
          return new CombinedIconNotification(context, args, action, notificationBuilder.channel);

        case 6:
          return new DigestNotification(context, args, action, notificationBuilder.channel);

        case 7:
          // A non-null action here must be a SocialVideoAction; its url, title and text are copied
          // onto the notification.
          SocialMessageNotification socialMessageNotification = new SocialMessageNotification(context, args, action, notificationBuilder.channel);
          if (action != null) {
            SocialVideoAction videoAction = (SocialVideoAction) action;
            socialMessageNotification.url = videoAction.url;
            socialMessageNotification.title3 = videoAction.title;
            socialMessageNotification.text3 = videoAction.text;
          }

          return socialMessageNotification;

        case 8:
          // Likewise, a non-null action must be a ReplyAction; its url is parsed into a Uri and
          // its title is copied.
          RadioBarNotification radioNotification = new RadioBarNotification(context, args, action, notificationBuilder.channel);
          if (action != null) {
            ReplyAction replyAction = (ReplyAction) action;
            radioNotification.uri = Uri.parse(replyAction.url);
            radioNotification.title = replyAction.title;
          }

          return radioNotification;

        case 1:
          // InAppSocialMessageAction is tested first, so it takes precedence over the default
          // class.
          if (action instanceof InAppSocialMessageAction) {
            return new InAppSocialNotification(context, args, action, notificationBuilder.channel);
          } else {
            return new SocialBasicNotification(context, args, action, notificationBuilder.channel);
          }

        case 2:
          if (action instanceof InAppSocialMessageAction) {
            return new InAppSocialVideoNotification(context, args, action, notificationBuilder.channel);
          } else {
            // A news list action switches the video layout to the big-picture news list layout.
            if (action instanceof NewsListAction) {
              return new NewsBigPicNotification(context, args, action, notificationBuilder.channel);
            } else {
              return new SocialVideoNotification(context, args, action, notificationBuilder.channel);
            }
          }

        case 12:
          return new SmallIconTitleNotification(context, args, action, notificationBuilder.channel);

        case 11:
          // Unlike the other cases, this notification is built without the builder's channel.
          return new SmallIconTextNotification(context, args, action);

        case 10:
          return new LeadStoryNotification(context, args, action, notificationBuilder.channel);

        case 3:
          return new TrendingNotification(context, args, action, notificationBuilder.channel);

        default:
          break;
      }

      // Type ordinals with no case above, namely 0, 9 and any above 12, end here with an exception
      // that has no message.
      throw new IllegalArgumentException();
    } else {
      throw new IllegalArgumentException("Notification type not supported");
    }
  }
}
