package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * target and listener are untyped. Each callback casts them to the pair it expects, so using the
 * wrong pair throws ClassCastException.
 */
public final class ForwardingCallback
        implements CountryPopupAdapter.OnCountrySelectedListener
{
    /** A country picked in the list is stored as the news edition, as a pick in the grid is. */
    @Override
    public void onCountrySelected(AuthorizedDomainsConfig country, boolean text) {
        RecommendationLanguageChoiceFragment fragment = (RecommendationLanguageChoiceFragment) target;
        RecommendationsLocaleController.persistLocale(country);
        CountryPopupAdapter popup = ((AtomicReference<CountryPopupAdapter>) listener).get();
        // The dismiss action is passed only when the popup reference is set.
        fragment.scheduleAutoDismiss(text, popup != null ? new ActionRunnable4(popup, 7) : null);
    }

    public final Object target;
    public final Object listener;

    public ForwardingCallback(Object target, Object listener) {
        this.target = target;
        this.listener = listener;
    }
}
