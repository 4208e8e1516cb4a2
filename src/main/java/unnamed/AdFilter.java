package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Decides whether a GB ad (TrackedAd) may be shown: it must not have expired and must lead to a web page. */
public final class AdFilter {
    public boolean accepts(@NonNull AdResponse.AdData data) {
        if (data.expiry > 0 && Sum.now() >= data.expiry) {
            return false;
        }
        String scheme = Uri.parse(data.targetUrl).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
