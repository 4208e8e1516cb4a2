package unnamed;

import androidx.annotation.Nullable;

/**
 * A request for the info of a republished news item; its receiver gets the info delivered.
 */
public final class RepublishRequest {
	private RepublishRequest() {
	}

	/** Gets the info of the republished news item, or null when there is none. */
	public interface Receiver {
		void deliver(@Nullable RepublishInfo republishedNewsItemInfo);
	}
}
