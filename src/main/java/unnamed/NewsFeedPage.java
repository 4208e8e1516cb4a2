/*
 * Presents the news feed as a tab page: it inflates the page view, registers fragment lifecycle
 * callbacks and creates a FeedTab2 that owns the inner tabs. show and hide are guarded by isShown,
 * so repeated calls do nothing. show tells the current fragment it became visible, opens a pending
 * item or resets the feed, fires red-dot and hint events and may post a data-saving message once
 * per level. hide notifies the fragment, resets the feed and fires hide events.
 * selectSocialVideosTab either switches the video pager at once or records the tab as pending.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.HintEvent;

public final class NewsFeedPage extends TabPage {
   // Data saving thresholds in megabytes, from largest to smallest
   @NonNull
   public static final int[] DATA_SAVING_LEVELS_MB = new int[]{100, 50, 20, 10, 5, 4, 3, 2, 1, 0};
   /**
    * Null-checked in every method, although the constructor always sets it.
    */
   @Nullable
   public FeedTab2 feedController;
   public boolean isShown;
   @NonNull
   public final View view;

   public NewsFeedPage(@NonNull FragmentActivity activity, @NonNull MultiListener listener) {
      super(listener);
      this.view = LayoutInflater.from(activity).inflate(LayoutIds.news_feed_page, null);
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      // false registers the callbacks only for fragments of this manager, not recursively for
      // their child fragments.
      fragmentManager.registerFragmentLifecycleCallbacks(new PageLifecycleCallbacks(this), false);
      this.feedController = new FeedTab2(activity, this.view, fragmentManager, listener);
   }

   @Nullable
   public final PopupFragment getCurrentFragment() {
      PopupFragment fragment;
      if (this.feedController == null) {
         fragment = null;
      } else {
         fragment = this.feedController.tabs.getCurrentFragment();
      }

      return fragment;
   }

   public final void show() {
      if (!this.isShown) {
         this.isShown = true;
         if (this.feedController != null) {
            FeedTab2 feedTab = this.feedController;
            TabContainer tabs = feedTab.tabs;
            PopupFragment current = tabs.getCurrentFragment();
            if (current != null) {
               current.onPageVisibilityChanged(true);
            }

            // On the MAIN tab a pending item is opened; on any other tab the feed is reset
            // instead.
            if ("MAIN".equals(tabs.getCurrentTabName())) {
               NewsItem2 item = feedTab.pendingItem;
               if (item != null) {
                  feedTab.openItem(item);
               }
            } else {
               feedTab.reset();
            }

            AppServices2.getInstance().getClass();
            // This red dot is dispatched on each show while the flag is false or absent.
            if (!App.cookieManager(PrefFile.SOCIAL_SETTINGS).getBoolean("clip_short_tab_guide_red_dot", false)) {
               EventDispatcher2.dispatch(new RedDotEvent(RedDotEvent.Type.CLIP_SHORT_TAB_GUIDE));
            }

            EventDispatcher2.dispatch(new HintEvent(true, HintManager.HintType.SQUAD_BUTTON_NEW_MESSAGE));
            PrefFile hints = PrefFile.HINTS;
            // The feedback red dot fires when the stored version differs from the current one,
            // including when none is stored, and only for a logged-in user.
            if (!"12.8.2254.77141".equals(App.cookieManager(hints).getString("me_tab_last_version_name_by_dot_clicked", null))
                  && App.appState().getNewsFeedBackend().feedHost.isLoggedIn()) {
               EventDispatcher2.dispatch(new RedDotEvent(RedDotEvent.Type.ME_TAB_FEEDBACK));
            }

            if (feedTab.pendingDelayedAction) {
               // When pendingDelayedAction is set, a delayed action is posted to run on the main
               // thread one second later.
               ThreadUtils.postToMainThreadDelayed(new FeedTabRunnable(feedTab, 7), 1000L);
            }

            if (feedTab.footballHint != null && !App.cookieManager(hints).getBoolean("football_tab_displayed", false)) {
               feedTab.footballHint.show((android.app.Activity) feedTab.context);
            }
         }

         PopupFragment fragment = this.getCurrentFragment();
         boolean tabVisible = false;
         // tabVisible becomes true only when the current fragment is attached, has a back stack
         // and shows a visible fragment in tab_fragment_container; in that case the data-saving
         // check is skipped.
         if (fragment != null && !fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving()) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            if (childFragmentManager.getBackStackEntryCount() > 0) {
               Fragment tabFragment = childFragmentManager.findFragmentById(ViewIds.tab_fragment_container);
               tabVisible = tabFragment != null && tabFragment.isVisible();
            }
         }

         if (!tabVisible) {
            long savedBytes = DataSavingsUtils.getSavedBytes();
            if (savedBytes > 0L) {
               PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
               int[] levels = DATA_SAVING_LEVELS_MB;
               int count = levels.length;
               int index = 0;

               // Levels are scanned from largest to smallest and the loop stops at the first one
               // the saved bytes exceed. Example: 12 MB saved skips 100, 50 and 20, matches 10 and
               // checks the key data_saving_10MB_show.
               while(index < count) {
                  int level = levels[index];
                  if (savedBytes > (long)level * 1024L * 1024L) {
                     String label;
                     // Level 0 matches any positive saving and gives the key
                     // data_saving_first_show.
                     if (level == 0) {
                        label = "first";
                     } else {
                        label = String.valueOf(level) + "MB";
                     }

                     String key = "data_saving_" + label + "_show";
                     // Each level's key is set once, so its message is posted at most once; a
                     // level already shown still ends the loop, so lower levels are not checked on
                     // that call.
                     if (!prefs.getBoolean(key, false)) {
                        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                        editor.putBoolean(key, true);
                        editor.apply(true);
                        ThreadUtils.postToMainThreadDelayed(new DeferredAction3(1), 500L);
                     }
                     break;
                  }

                  ++index;
               }
            }
         }

         EventDispatcher2.dispatch(new NewsFeedPage.ShowEvent());
      }
   }

   public final void hide() {
      if (this.isShown) {
         this.isShown = false;
         if (this.feedController != null) {
            FeedTab2 feedTab = this.feedController;
            PopupFragment current = feedTab.tabs.getCurrentFragment();
            if (current != null) {
               current.onPageVisibilityChanged(false);
            }

            // hide always resets the feed, whereas show resets it only when the current tab is not
            // MAIN.
            feedTab.reset();
         }

         EventDispatcher2.dispatch(new NewsFeedPage.HideEvent());
         EventDispatcher2.dispatch(new HintEvent(false, HintManager.HintType.ME_BUTTON_DATA_SAVING));
      }
   }

   public final void selectSocialVideosTab(@Nullable VideoTabsFragment.TabType tab) {
      if (this.feedController != null) {
         FeedTab2 feedTab = this.feedController;
         TabContainer tabs = feedTab.tabs;
         // Direct switching needs a current fragment, a non-null tab and the SOCIAL_VIDEOS
         // section; the cast below relies on that section check.
         if (tabs.getCurrentFragment() != null && tab != null && tabs.getCurrentSection() == FeedTab.Page.SOCIAL_VIDEOS) {
            VideoTabsFragment fragment = (VideoTabsFragment)feedTab.tabs.getCurrentFragment();
            if (fragment.getView() != null && fragment.tabPager != null) {
               ViewPager viewPager = fragment.tabPager.viewPager;
               if (viewPager != null) {
                  // The pager index is the enum ordinal, so the TabType order must match the
                  // pager's page order.
                  viewPager.setCurrentItem(tab.ordinal());
               }
            } else {
               // When the fragment's view or pager is not ready, the tab is stored on the fragment
               // instead.
               fragment.pendingTab = tab;
            }
         } else {
            // Otherwise the tab is stored on the controller and SOCIAL_VIDEOS is selected; a null
            // tab also takes this path.
            feedTab.pendingVideoTab = tab;
            feedTab.pendingTabName = "SOCIAL_VIDEOS";
            feedTab.selectTab("SOCIAL_VIDEOS");
         }
      }

   }

   /**
    * Marker events with no data, dispatched at the end of hide and show.
    */
   public static final class HideEvent {
   }

   public static final class ShowEvent {
   }
}
