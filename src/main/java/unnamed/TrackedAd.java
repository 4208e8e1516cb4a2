/*
 * An ad instance built from AdResponse ad data and checked against an AdFilter. It never reports
 * video content. The ad is blocked when its data is incomplete or the filter rejects it.
 * sendTrackingUrls sends each tracking URL and adds a timestamp parameter to URLs on the matched
 * domain.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public final class TrackedAd
        extends com.opera.android.ads.AdInstance2
        implements com.opera.android.ads.AdInstance2.VideoAdInstance {
    @NonNull
    public final AdResponse.AdData adData;
    @NonNull
    public final AdFilter adFilter;

    public TrackedAd(@NonNull AdResponse.AdData adData, @NonNull AdFilter adFilter) {
        // The label is passed only when labelMode is 1; otherwise an empty string is passed in its
        // place.
        super(adData.adKey, "OPERA_GB_FAKE_PLACEMENT_ID", adData.headline, adData.bodyText, adData.mediaUrl, adData.labelMode == 1 ? adData.label : "", adData.targetUrl, adData.provider, adData.format, adData.priority, false, adData.source, adData.placement);
        this.adData = adData;
        this.adFilter = adFilter;
    }

    @Override
    public final boolean hasVideoContent() {
        return false;
    }

    @Override
    public final boolean isBlocked() {
        // The completeness check comes first, so the filter sees only complete data.
        return !adData.isComplete() || !adFilter.accepts(adData);
    }

    public final void sendTrackingUrls(@NonNull List<String> urls, boolean isImpression) {
        // The parameter is named impressionts for impressions and clickts for clicks.
        String tsParam = isImpression ? "impressionts" : "clickts";
        // One timestamp is taken before the loop, so every URL in a batch carries the same value.
        long timestamp = System.currentTimeMillis();
        for (String url : urls) {
            // URLs on other domains are sent unchanged. An empty list sends nothing.
            if (PolicyHolder.matchesUrlDomain(url, "opera.com")) {
                url = Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter(tsParam, String.valueOf(timestamp))
                        .build()
                        .toString();
            }
            AdRequestExecutor.send(url, null, adData.requestConfig, 0);
        }
    }
}
