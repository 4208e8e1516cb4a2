package unnamed;

import android.os.Bundle;

import com.opera.android.ads.AdProvider;
import com.opera.android.browser.ArticleBrowserPageFragment;
import com.opera.android.browser.BaseBrowserPageFragment;
import com.opera.android.browser.BrowserPage;
import com.opera.android.browser.FeedArticlePagerFragment;
import com.opera.android.browser.PageRequest;

/**
 * Type 0 builds an article page fragment from a PageRequest; any other type reads ad data from a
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
            // Touches the pager's page factory before the page is built.
            BrowserPageFactory.Creator pageFactory = FeedArticlePagerFragment.PAGE_FACTORY;
            PageRequest request = (PageRequest) target;
            BrowserPage.Source source = request.getSource();
            Bundle arguments = BaseBrowserPageFragment.createArguments(request.kind, request.url, request.title,
                  source, request.sourceId, request.position, request.extras, null, false);
            // Null arguments give a null result instead of a fragment without arguments.
            if (arguments != null) {
               ArticleBrowserPageFragment fragment = new ArticleBrowserPageFragment();
               result = fragment;
               fragment.setArguments(arguments);
            }
            return result;
         }
         default: {
            AdProvider.AdSelectionContext selection = ((AdSlotController.Slot) target).selection;
            // A slot without a selection yields null.
            return selection != null ? selection.getAdData() : result;
         }
      }
   }
}
