package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * target and listener are untyped. Each callback casts them to the pair it expects, so using the
 * wrong pair throws ClassCastException.
 */
public final class ForwardingCallback
        implements FeedDataSource.ListResultListener, CountryPopupAdapter.OnCountrySelectedListener
{
    /**
     * A country picked in the list is stored as the news edition, as a pick in the grid is; the step
     * ends (ActionRunnable4 kind 7 is the popup's dismiss), and a user's pick loads the edition's resources.
     */
    @Override
    public void onCountrySelected(AuthorizedDomainsConfig country, boolean text) {
        RecommendationLanguageChoiceFragment fragment = (RecommendationLanguageChoiceFragment) target;
        RecommendationsLocaleController.persistLocale(country);
        CountryPopupAdapter popup = ((AtomicReference<CountryPopupAdapter>) listener).get();
        // The dismiss action is passed only when the popup reference is set.
        fragment.scheduleAutoDismiss(text, popup != null ? new ActionRunnable4(popup, 7) : null);
        LanguageInfo pendingLanguage = fragment.pendingLanguage;
        if (pendingLanguage != null) {
            new LanguageChangeDialog(fragment.getActivity(), pendingLanguage).show();
        }
        if (text) {
            fragment.onSelectionConfirmed();
        }
    }

    public final Object target;
    public final Object listener;

    public ForwardingCallback(Object target, Object listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onItemsLoaded(List t) {
        NewsFragment fragment = (NewsFragment) target;
        // Results are dropped unless the view is ready and both the root view and the adapter
        // exist. The empty-view update runs later from the view's queue.
        if (fragment.isViewReady() && fragment.getRootView() != null && fragment.feedAdapter != null) {
            fragment.getRootView().post(fragment::updateEmptyView);
            LoadCallbackAdapter callback = (LoadCallbackAdapter) listener;
            if (callback != null) {
                callback.onItemsLoaded(t);
            }
        }
    }
}
