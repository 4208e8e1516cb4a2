package unnamed;

/** Event: an ad request ended. */
public final class AdRequested {
	public final long duration;

	public AdRequested(long duration) {
		this.duration = duration;
	}
}
