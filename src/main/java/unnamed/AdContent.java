package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdProvider;

/**
 * What one ad slot of a placement shows: the configured ad unit and the provider that loads ads
 * for it. Feed positioners group these per slot; the feed's placement controller keeps one loader
 * per content.
 */
public final class AdContent {
	@NonNull
	public final AdConfigLoader.AdUnit spec;
	@NonNull
	public final AdProvider loader;

	public AdContent(@NonNull AdConfigLoader.AdUnit spec, @NonNull AdProvider loader) {
		this.spec = spec;
		this.loader = loader;
	}
}
