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

import com.opera.android.App;
import com.opera.android.TestNewsApplication;
import com.opera.android.TestViews;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import unnamed.ByteArrayResponse;
import unnamed.HttpResponse;

/** Which answers the HTTP cache keeps (HttpCache.cacheResponse), and which of them outlive it on disk; the app's HTTP client's retries. */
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

    /** A GET of the address with two tries of a second each; its outcome, once there: "ok" or the failure. */
    private static String[] twoTries(String url) {
        String[] outcome = new String[1];
        App.httpClient().enqueue(new HttpClient.Request(url, HttpClient.Request.Method.GET,
                new HttpClient.Request.RetryPolicy(2, 1), HttpClient.TrafficType.RECOMMENDATIONS) {
            @Override
            public boolean onSuccess(HttpResponse response) {
                outcome[0] = "ok";
                return true;
            }

            @Override
            public void onFailure(String error, boolean timeout) {
                outcome[0] = error;
            }
        });
        return outcome;
    }

    @Test
    @Config(application = TestNewsApplication.class)
    public void aRequestThatFailsOnTheNetworkIsTriedAgainWhileTriesAreLeft() throws Exception {
        // The server doesn't answer: the try times out (OkHttp itself tries no timed-out call again).
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setBody("news"));
        server.start();
        String[] outcome = twoTries(server.url("/once").toString());
        assertEquals("ok", TestViews.waitFor(10, () -> outcome[0]));
        assertEquals(2, server.getRequestCount());
        // Failing on every try, it fails after the second.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setBody("too late"));
        String[] failed = twoTries(server.url("/never").toString());
        assertEquals("TIMEOUT", TestViews.waitFor(10, () -> failed[0]));
        assertEquals(4, server.getRequestCount());
        server.shutdown();
    }
}
