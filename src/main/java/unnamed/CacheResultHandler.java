package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * On the main thread: a cached body goes to the load's handler; a cache miss, or a body the
 * handler can't apply, runs the network fetch instead.
 */
public final class CacheResultHandler implements ValueConsumer3<Object> {
	@NonNull
	public final NewsFeedCallbacks2 handler;
	@NonNull
	public final Runnable onMiss;

	public CacheResultHandler(@NonNull NewsFeedCallbacks2 handler, @NonNull Runnable onMiss) {
		this.handler = handler;
		this.onMiss = onMiss;
	}

	@Override
	public void accept(@Nullable Object body) {
		if (!(body instanceof JSONObject) || !handler.handle(body)) {
			onMiss.run();
		}
	}
}
