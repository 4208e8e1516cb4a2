/*
 * Produces a value on demand from a stored target, and type picks the way. get either builds an
 * article page fragment from the fields of a navigation, or returns the ad data of an item's
 * current selection.
 */
package unnamed;

import android.os.Bundle;

import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdSectionItem;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.browser.FeedArticlePageFragment;
import com.opera.android.browser.BaseBrowserPageFragment;

/**
 * Type 0 builds an article page fragment from a BrowserNavigation; any other type reads ad data from a
 * slot. target must match the type or the cast throws.
 */
public final class DeferredFactory implements ValueProvider {
   public final int type;
   public final Object target;

   public DeferredFactory(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object get() {
      Object result = null;
      Object target = this.target;
      switch (this.type) {
         case 0: {
            BrowserNavigation request = (BrowserNavigation) target;
            // Only the navigation's fields vary here; the trailing null and false are the same for
            // every fragment built.
            Bundle arguments = BaseBrowserPageFragment.createArguments(request.url, request.title, request.referrerUrl,
                  request.target, request.origin, request.articleData, request.backDestInfo, null, false);
            // If createArguments yields null, no fragment is made and get returns null.
            if (arguments != null) {
               FeedArticlePageFragment fragment = new FeedArticlePageFragment();
               result = fragment;
               fragment.setArguments(arguments);
            }
            return result;
         }
         default: {
            AdProvider.AdSelectionContext selection = ((AdSectionItem) target).selection;
            // A missing selection gives null rather than throwing.
            return selection != null ? selection.getAdData() : result;
         }
      }
   }
}
