// Stand-in for the Google Mobile Ads SDK (play-services-ads-api, not served): the request's targeting, as the app builds it.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    final String contentUrl;
    final List<String> neighboringContentUrls;
    final Map<String, Bundle> networkExtras;

    AdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
        neighboringContentUrls = Collections.unmodifiableList(new ArrayList<>(builder.neighboringContentUrls));
        networkExtras = Collections.unmodifiableMap(new HashMap<>(builder.networkExtras));
    }

    public static class Builder {
        String contentUrl;
        final List<String> neighboringContentUrls = new ArrayList<>();
        final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder setContentUrl(String url) {
            contentUrl = url;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            neighboringContentUrls.addAll(urls);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
