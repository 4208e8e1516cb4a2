package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

/** The news editions: which languages a country offers and which feed host serves an edition. */
public class NewsRegistryTest {

    private static NewsRegistry.Region2.RegionUrls firstLanguageMatch(AuthorizedDomainsConfig edition) {
        for (NewsRegistry.Region2 region : NewsRegistry.getAllRegions()) {
            NewsRegistry.Region2.RegionUrls urls = region.matchLanguage(edition);
            if (urls != null) {
                return urls;
            }
        }
        return null;
    }

    @Test
    public void aListedLanguageGetsItsTierHostAndPath() {
        NewsRegistry.Region2.RegionUrls urls = firstLanguageMatch(new AuthorizedDomainsConfig("in", "hi"));
        assertNotNull(urls);
        assertEquals("https://news-sa.mobile-feed.example/in/hi/", urls.getPrimaryUrl());
        assertEquals("http://news-sa.mobile-feed.example/", urls.getFallbackUrl());
    }

    @Test
    public void anUnlistedLanguageOrCountryFallsBackToTheCountryDefault() {
        assertNull(firstLanguageMatch(new AuthorizedDomainsConfig("in", "fr")));
        NewsRegistry.Region2.RegionUrls byCountry = null;
        for (NewsRegistry.Region2 region : NewsRegistry.getAllRegions()) {
            byCountry = region.matchCountry(new AuthorizedDomainsConfig("zz", "xx"));
            if (byCountry != null) {
                break;
            }
        }
        // Only the last region (the US fallback) takes an unknown country.
        assertNotNull(byCountry);
        List<String> india = NewsRegistry.getLanguagesFor("in");
        assertEquals("en", india.get(0));
        assertNull(NewsRegistry.getLanguagesFor("zz"));
    }
}
