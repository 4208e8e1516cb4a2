package com.opera.android.ads;

import androidx.annotation.NonNull;

import unnamed.AdConfigLoader;
import unnamed.AdRequestTracker;
import unnamed.BaseAdView;

/** A feed slot showing an ad that its network draws into its own container view (AdPlaceholder). */
public final class PlaceholderAdView extends BaseAdView {
    public static final int VIEW_TYPE = AdInstance.generateViewType();

    @NonNull
    public final AdPlaceholder placeholder;

    public PlaceholderAdView(@NonNull AdPlaceholder placeholder, @NonNull AdConfigLoader.AdUnit adUnit,
            @NonNull AdRequestTracker tracker, @NonNull AdListener2 listener) {
        super(placeholder, adUnit, tracker, listener);
        this.placeholder = placeholder;
    }

    @Override
    public int getLayoutType() {
        return VIEW_TYPE;
    }
}
