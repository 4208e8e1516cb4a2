package unnamed;

import androidx.annotation.Nullable;

/**
 * Where the info of a republished news item comes from; its callback is told the info once known
 * (ListenerDispatcher hands it on to a RepublishRequest.Receiver).
 */
public final class RepublishSource {
	private RepublishSource() {
	}

	/** Told the info of the republished news item, or null when there is none. */
	public interface Callback {
		void onInfo(@Nullable RepublishInfo republishedNewsItemInfo);
	}
}
