package com.opera.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ByteArrayResponse;

/** J70: which answers the HTTP cache keeps (HttpCache.cacheResponse), and which of them outlive it on disk. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpCacheRulesTest {
	private static ByteArrayResponse answer(long expiresInMs, String cacheControl) {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		ByteArrayResponse response = new ByteArrayResponse("body".getBytes());
		response.headers.put("expires", List.of(format.format(new Date(System.currentTimeMillis() + expiresInMs))));
		response.headers.put("cache-control", List.of(cacheControl));
		return response;
	}

	@Test
	public void anExpiredAnswerIsNotKeptAndANoStoreOneOnlyInMemory() throws Exception {
		String path = File.createTempFile("http-cache", ".db").getPath();
		DiskCache cache = new DiskCache(path, 1 << 20);
		cache.cacheResponse("https://news.example/kept", answer(86400000L, "max-age=60"));
		cache.cacheResponse("https://news.example/memory", answer(86400000L, "max-age=60, no-store"));
		cache.cacheResponse("https://news.example/expired", answer(-86400000L, "max-age=60"));
		assertNotNull(cache.get("https://news.example/memory"));
		assertNull(cache.get("https://news.example/expired"));
		// A cache opened again on the same file (the next start) finds only the answer allowed on disk.
		DiskCache reopened = new DiskCache(path, 1 << 20);
		assertEquals("body", new String(reopened.get("https://news.example/kept").getBody()));
		assertNull(reopened.get("https://news.example/memory"));
	}
}
