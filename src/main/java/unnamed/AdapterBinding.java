package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdFeedAdapter;

/** Gives a feed's ad placement controller the feed adapter that holds its ads. */
public final class AdapterBinding {
    @NonNull
    public final AdFeedAdapter adapter;

    public AdapterBinding(@NonNull AdFeedAdapter adapter) {
        this.adapter = adapter;
    }
}
