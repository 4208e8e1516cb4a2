package unnamed;

import com.opera.android.apexfootball.search.SearchCountryFragment;

public interface CountrySearchListener {

    /**
     * Receives the SearchCountryFragment whose search produced the result.
     */
    void onCountrySearchResult(SearchCountryFragment fragment);

}
