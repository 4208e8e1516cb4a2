package unnamed;

import com.opera.android.ads.AdInstance2;

/** Event: an ad placement was filled or not. */
public final class PlacementEvent {
	public final PlacementOutcome outcome;
	public final long loadTime;
	public final AdInstance2 provider;
	public final String unitId;

	public PlacementEvent(PlacementOutcome outcome, long loadTime, AdInstance2 provider, String unitId) {
		this.outcome = outcome;
		this.loadTime = loadTime;
		this.provider = provider;
		this.unitId = unitId;
	}
}
