/*
 * Routes deep links into the app's social news screens. handleUri takes "opera" and "op-news" URIs
 * and picks a screen from the first path segment: user profiles, follower lists, categories,
 * clips, tags, squads or media-account pages. It opens http and https URIs in the browser. Query
 * parameters are gathered into one map, which goes to the clip and squad handlers. Screens are
 * shown by posting Replace-mode ShowRequests through EventDispatcher2; openVideosPage uses the
 * queued variant. openTagPage shows a tip dialog instead of the page when isSocialEnabled is
 * false.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.ShowRequest;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class DeepLinkHandler {

  /**
   * Reads the feed config held by the backend's user sync state and lets FeedHost decide whether
   * clips are on; openTagPage depends on this answer.
   */
  public static boolean isSocialEnabled() {
    return FeedHost.isClipEnabled(App.appState().getNewsFeedBackend().userInfoSync.feedConfig);
  }

  /**
   * Only a tabId of exactly "main" selects the MAIN tab; null or any other value opens
   * SOCIAL_VIDEOS. The launch source is always DEEP_LINK, and the caller's source string goes
   * straight to the presenter.
   */
  public static void openVideosPage(@NonNull String source, @Nullable String tabId, @Nullable String category, @Nullable String videoId, @Nullable String channelId) {
    BaseFragment.FragmentTransaction page = BaseFragment.FragmentTransaction.create(new Presenter3(videoId, source,
        Presenter3.Launch.of(Presenter3.Launch.Source.DEEP_LINK, "main".equals(tabId) ? FeedTab.Tab.MAIN : FeedTab.Tab.SOCIAL_VIDEOS, category, channelId),
        StringIds.more_videos_action_bar_title), false);
    // postQueued is used here, while showFragment and openTagPage post their requests with post.
    ShowRequest request = new ShowRequest(page, ShowRequest.Mode.Replace, 0x1003, AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null);
    EventDispatcher2.postQueued(request);
  }

  /**
   * Wraps any fragment in the same Replace-mode request that the deep-link branches below use, and
   * posts it at once.
   */
  public static void showFragment(@NonNull BaseFragment4 fragment) {
    ShowRequest.Mode clearMode = ShowRequest.Mode.Replace;
    ShowRequest request = new ShowRequest(fragment, clearMode, 0x1003, AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null);
    EventDispatcher2.post(request);
  }

  /** An install attribution's deep link; a deferred one (found at the first start) opens the same way. */
  public static void handle(@Nullable String value, boolean deferred) {
    // A null or empty value does nothing; anything else is parsed and routed by handleUri, the
    // same way whatever the deferred flag.
    if (!TextUtils.isEmpty(value)) {
      handleUri(Uri.parse(value));
    }
  }

  public static void handleUri(@NonNull Uri uri) {
    List<String> pathSegments;
    Set<String> queryNames;
    // Filled only for the two app schemes; the browser branch never reads it.
    HashMap<String, String> extraInfo = new HashMap<>();
    if ("opera".equals(uri.getScheme()) || "op-news".equals(uri.getScheme())) {
      pathSegments = uri.getPathSegments();
      Lazy<Pattern> lazy = NewsUrlUtils.urlPattern;
      queryNames = uri.getQueryParameterNames();
      if (queryNames != null && !queryNames.isEmpty()) {
        // Each query name maps to the value getQueryParameter returns; a repeated name yields only
        // its first value.
        for (String name : queryNames) {
          extraInfo.put(name, uri.getQueryParameter(name));
        }
      }
      // A link with no path segments stops here, after the query map has already been built.
      if (pathSegments == null || pathSegments.size() == 0) {
        return;
      }
      String path = pathSegments.get(0);

      switch (path) {
        case "user":
          // Two segments, such as ["user", "42"], mean a profile. The own-profile screen is used
          // only when there is no "tab" query parameter and the id is the current user's;
          // otherwise the profile fragment opens with that tab, which may be null.
          if (pathSegments.size() == 2) {
            String tab = extraInfo.get("tab");
            if (TextUtils.isEmpty(tab)) {
              // check if current user
              if (App.appState().getNewsFeedBackend().userInfoSync.isCurrentUser(pathSegments.get(1))) {
                OwnProfileNavigator.open();
                return;
              }
            }
            UserInfo user = new UserInfo(pathSegments.get(1), "");
            showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, tab), true));
            return;
          }
          // Three segments choose the follower or following list for the user id in the second
          // segment; any other third segment opens nothing.
          if (pathSegments.size() == 3) {
            UserInfo user = new UserInfo(pathSegments.get(1), "");
            if ("follower".equals(pathSegments.get(2))) {
              FollowersFragment fragment = new FollowersFragment(user);
              showFragment(BaseFragment.FragmentTransaction.create(fragment, true));
            } else if ("following".equals(pathSegments.get(2))) {
              PeopleFollowingFragment fragment = new PeopleFollowingFragment(user);
              showFragment(BaseFragment.FragmentTransaction.create(fragment, true));
            }
          }
          break;
        case "category":
          // Needs exactly two segments and a non-empty id; longer paths are ignored.
          if (pathSegments.size() == 2) {
            String categoryId = pathSegments.get(1);
            if (!TextUtils.isEmpty(categoryId)) {
              FeedTab.openCategory(categoryId, false);
            }
          }
          break;
        case "clip":
          // The second and third segments are the clip and comment ids. Extra segments are
          // ignored, and the whole query map is passed on.
          if (pathSegments.size() >= 3) {
            String clipId = pathSegments.get(1);
            String commentId = pathSegments.get(2);
            FeedHost userInfoSync = App.appState().getNewsFeedBackend().userInfoSync;
            userInfoSync.handleDeepLink(clipId, commentId, null, extraInfo);
          }
          break;
        case "tag":
          // Only the second segment is used as the tag id, so extra segments are ignored.
          if (pathSegments.size() >= 2) {
            openTagPage(pathSegments.get(1));
          }
          break;
        case "squad":
          // A disabled squad flag drops the link before its path is looked at.
          if (!FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS)) {
            return;
          }
          // The optional third segment is a clip id and stays null when the path has only two
          // segments. The task also carries the query map, and the method returns so the switch's
          // break is skipped.
          if (pathSegments.size() >= 2) {
            String squadId = pathSegments.get(1);
            String findClipId = null;
            FeedHost userInfoSync = App.appState().getNewsFeedBackend().userInfoSync;
            if (pathSegments.size() >= 3) {
              findClipId = pathSegments.get(2);
            }
            Login.showFor(FeedTab.Tab.SQUAD, new DeepLinkTask(userInfoSync, squadId, findClipId, extraInfo, 1));
            return;
          }
          break;
        case "media-hub":
          // The media-hub branch is gated on account registration being allowed.
          if (!FeedConfig.FeedConfigFlag.CAN_REGISTER_MEDIA_ACCOUNT.isEnabled(FeedConfig.PREFS)) {
            return;
          }
          // Two segments accept "register" or "create", with create using a null id. Three
          // segments accept "preview" or "draft" with the id in the third segment. Any other shape
          // falls through and opens nothing.
          if (pathSegments.size() == 2) {
            if ("register".equals(pathSegments.get(1))) {
              MediaAccountFragment.showRegistration(null);
              return;
            }
            if ("create".equals(pathSegments.get(1))) {
              MediaAccountFragment.show(new MediaAccountFragment(null, 0, MediaAccountFragment.Mode.CREATE, null));
              return;
            }
          } else if (pathSegments.size() == 3) {
            if ("preview".equals(pathSegments.get(1))) {
              String id = pathSegments.get(2);
              MediaAccountFragment.show(new MediaAccountFragment(id, 0, MediaAccountFragment.Mode.PREVIEW, null));
              return;
            }
            if ("draft".equals(pathSegments.get(1))) {
              String id = pathSegments.get(2);
              MediaAccountFragment.show(new MediaAccountFragment(id, 0, MediaAccountFragment.Mode.DRAFT, null));
            }
          }
          break;
      }
    } else {
      // Any scheme other than the two app schemes, http or https is silently ignored.
      boolean isHttp = "http".equals(uri.getScheme());
      boolean isHttps = "https".equals(uri.getScheme());

      if (isHttp || isHttps) {
        com.opera.android.browser.BrowserNavigation.Builder builder = com.opera.android.browser.BrowserNavigation.forUrl(uri.toString());
        // Links opened here are tagged with the SocialInternalPage origin.
        builder.origin = com.opera.android.browser.Browser.UrlOrigin.SocialInternalPage;
        builder.open();
      }
    }
  }

  public static void openTagPage(@NonNull String tagId) {
    // With social features off, the user sees the unsupported-country tip and no page is built.
    if (!isSocialEnabled()) {
      showNotEnoughPointsTip();
      return;
    }
    // Every field below is set before loadTabs is called.
    TagDetailFragment tagPage = new TagDetailFragment();
    tagPage.fragments = new ArrayList<>();
    tagPage.tabInfos = new ArrayList<>();
    tagPage.scrollProgress = 0.0f;
    tagPage.clickListener = new ActionClickListener7(tagPage, 4);
    tagPage.tagId = tagId;
    tagPage.loadTabs();
    BaseFragment.FragmentTransaction transaction = BaseFragment.FragmentTransaction.create(tagPage, true);
    ShowRequest request = new ShowRequest(transaction, ShowRequest.Mode.Replace, 0x1003, AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null);
    EventDispatcher2.post(request);
  }

  /**
   * Builds the tip from the app context's strings, so it needs no caller context.
   */
  public static void showNotEnoughPointsTip() {
    TipDialog.create(App.appContext.getString(StringIds.tip_title_no_enough_points), App.appContext.getString(StringIds.tip_content_not_support_for_country), true).show(null);
  }
}
