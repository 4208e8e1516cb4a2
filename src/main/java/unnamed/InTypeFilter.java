/*
 * Predicate that accepts an AuthorizedDomainsConfig only when its country is exactly "in"; other
 * item types throw ClassCastException.
 */
package unnamed;

public final class InTypeFilter implements Predicate4 {
    @Override
    public final boolean test(Object item) {
        AuthorizedDomainsConfig identity = (AuthorizedDomainsConfig) item;
        int defaultIndex = RecommendationLanguageChoiceFragment.DEFAULT_INDEX;
        return identity.country.equals("in");
    }
}
