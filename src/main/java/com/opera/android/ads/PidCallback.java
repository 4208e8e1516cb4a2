/*
 * Receives the raw response for one key and parses it once per request waiting on that key.
 * Removing the entry first means a repeated or late delivery finds nothing and returns. Each
 * request gets its own parser and callback, run on the shared executor with one common timestamp.
 */
package com.opera.android.ads;

import androidx.annotation.Nullable;

import com.opera.android.utilities.SimpleAsyncTask;

import java.util.Map;

import unnamed.AdResponseParser;
import unnamed.Consumer2;
import unnamed.ParseCallback;

public final class PidCallback implements Consumer2<String> {

	public final AdsConfigManager.PidConfigCache cache;
	public final AdsConfigManager.PidConfigCache.StringPair key;

	public PidCallback(AdsConfigManager.PidConfigCache cache, AdsConfigManager.PidConfigCache.StringPair key) {
		this.cache = cache;
		this.key = key;
	}

	@Override
	public final void accept(@Nullable String data) {
		final Map<?, ?> requestMap = cache.pidCallbacks.remove(key);

		if (requestMap == null || requestMap.isEmpty()) return;

		long currentTimeMillis = System.currentTimeMillis();

		for (Map.Entry<?, ?> request : requestMap.entrySet()) {
			AdResponseParser parser = new AdResponseParser(data, request, currentTimeMillis);
            final ParseCallback callback = new ParseCallback(this, data, request, currentTimeMillis);
            SimpleAsyncTask.execute(AdsConfigManager.executor, parser, callback, null);
        }
	}
}
