/*
 * Handles a choice in a profile page's article filter popup. It closes the popup, shows the chosen
 * filter's title, stores the filter on the fragment, and reloads the articles tab's publisher feed
 * with the chosen filter id. Nothing happens while the fragment is inactive. A click on a position
 * beyond the adapter's count, or on the position already selected, only closes the popup.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.opera.android.custom_views.StylingTextView;

public final class SearchGroupClickListener implements AdapterView.OnItemClickListener {
   public final StylingTextView titleView;
   public final UserProfileFragment owner;
   public final Context activity;

   public SearchGroupClickListener(UserProfileFragment owner, Context context, StylingTextView textView) {
      this.owner = owner;
      this.activity = context;
      this.titleView = textView;
   }

   @Override
   public final void onItemClick(AdapterView adapterView, View clickView, int position, long viewId) {
      UserProfileFragment fragment = this.owner;
      if(fragment.isActive()) {
         fragment.filterPopup.dismiss();
         // These checks come after the dismiss, so an out-of-range or repeated choice still closes
         // the popup without changing anything else.
         if(position >= fragment.filterAdapter.getCount()) {
            return;
         }

         if(fragment.selectedTab == position) {
            return;
         }

         // selectedTab is updated before the null check on the item, so a null item still counts
         // as the selected position.
         fragment.selectedTab = position;
         MessageFilter item = fragment.filterAdapter.getItem(position);
         if(item != null) {
            String filterId = item.id;
            // Filter id "0" shows the generic article group title string; any other id shows the
            // filter's own name.
            if("0".equals(filterId)) {
               int titleRes = StringIds.search_article_group_title;
               fragment.filterText = this.activity.getString(titleRes);
            } else {
               fragment.filterText = item.name;
            }

            StylingTextView titleView = this.titleView;
            // The text is 14 sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            titleView.setText(fragment.filterText);
            int callbackType = 9;
            ViewAction runnableCallbacks = new ViewAction(this.titleView, callbackType);
            ViewUtils.runAfterLayout(this.titleView, runnableCallbacks);
            // filterValue is stored even when no articles tab or feed controller exists.
            fragment.filterValue = filterId;
            // An index of -1 means there is no articles tab, and in that case only the title and
            // the stored filter change.
            int index = fragment.findArticlesTabIndex();
            if(index != -1) {
               UserProfileFragment.TabEntry entry = fragment.tabs.get(index);
               BaseFragment tabFragment = entry.page.content;
               if(tabFragment instanceof PublisherFeedFragment) {
                  String action = "filter_my_wemida_articles";
                  // The event is logged whenever the tab holds a publisher feed, even if that feed
                  // has no controller yet.
                  AnalyticsLogger.logEvent(action);
                  PublisherFeedFragment feedFragment = (PublisherFeedFragment)tabFragment;
                  PublisherFeedFragment.PublisherFeedController controller = feedFragment.controller;
                  if(controller != null) {
                     // The chosen filter id replaces the controller's publisherId, and the old
                     // items are cleared before the reload so that results from the previous
                     // filter are not shown.
                     controller.publisherId = filterId;
                     feedFragment.clearFeedItems();
                     feedFragment.reloadFeed(null);
                  }
               }
            }
         }
      }
   }
}
