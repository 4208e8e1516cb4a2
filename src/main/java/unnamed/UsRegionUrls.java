/*
 * Fixed US feed endpoints: an https primary path for US English and an http fallback at the host
 * root, both independent of any input.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class UsRegionUrls implements NewsRegistry.Region2.RegionUrls
{
    @NonNull
    @Override
    public final String getPrimaryUrl()
    {
        return "https://news.feed-api.example/us/en/";
    }
    @NonNull
    @Override
    public final String getFallbackUrl()
    {
        return "http://news.feed-api.example/";
    }
}
