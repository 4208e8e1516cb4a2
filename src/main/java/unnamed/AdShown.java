package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.ads.AdInstance2;

/** Event: an ad was shown. */
public final class AdShown extends AdSlotEvent {
	public AdShown(@Nullable AdInstance2 requestedProvider, @Nullable AdInstance2 servedProvider, @Nullable String unitId,
			@Nullable String creativeId, long loadTime) {
		super(requestedProvider, servedProvider, unitId, creativeId, loadTime);
	}
}
