package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Feed pages loaded ahead of being shown, by stream id: each page's feed config, its category and where its load
 * stands (InstallFailEvent reports them when the first start fails).
 */
public final class PreloadPageMap {
	public enum Status {
		LOADING, LOADED, FAILED
	}

	public static final class Page {
		@NonNull
		public final FeedConfig2 config;
		@NonNull
		public final String category;
		@NonNull
		public Status status = Status.LOADING;

		public Page(@NonNull FeedConfig2 config, @NonNull String category) {
			this.config = config;
			this.category = category;
		}

		@NonNull
		public Status status() {
			return status;
		}
	}

	@NonNull
	public final Map<String, Page> pages = new LinkedHashMap<>();
}
