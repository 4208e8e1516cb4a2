package unnamed;

import androidx.annotation.NonNull;

/** The request a web page's html answers; a page loaded for one gets the mobile user agent. */
public final class PageRequest {
	@NonNull
	public final String url;

	public PageRequest(@NonNull String url) {
		this.url = url;
	}
}
