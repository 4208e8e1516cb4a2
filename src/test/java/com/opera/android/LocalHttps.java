package com.opera.android;

import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AuthorizedDomainsConfig;
import unnamed.FeedEndpoint;
import unnamed.NewsFeedStore;

/**
 * Local servers standing in for the app's news hosts: over https (its certificate is put in the JVM's default trust
 * store), found through the remote config's extra hosts, or over http, as the hosts the app kept from its last start.
 */
public final class LocalHttps {
    private LocalHttps() {
    }

    /** Call inside the test environment, whose security provider the TLS setup must see; gives the host to serve on. */
    public static String serve(MockWebServer server) throws Exception {
        String host = InetAddress.getByName("localhost").getCanonicalHostName();
        serve(server, false, host);
        return host;
    }

    /** Serves the named hosts; a tunnelling proxy first answers CONNECT in plain text (the system https proxy). */
    public static void serve(MockWebServer server, boolean tunnelProxy, String... hosts) throws Exception {
        HeldCertificate.Builder builder = new HeldCertificate.Builder();
        for (String host : hosts) {
            builder.addSubjectAlternativeName(host);
        }
        HeldCertificate certificate = builder.build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), tunnelProxy);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("news", certificate.certificate());
        File store = File.createTempFile("news-trust", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trust.store(out, "test".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /**
     * Starts the server over https as the news hosts that the host lookup hands out: it answers that lookup (itself, as
     * backend and api) and the device id, and any other request through the answers. Gives its base address.
     */
    public static String startNews(MockWebServer server, Function<RecordedRequest, MockResponse> answers) throws Exception {
        String host = serve(server);
        server.start(InetAddress.getByName(host), 0);
        // Taken once: the server's address is read under its lock, which shutdown() holds while it waits for the answers.
        String base = server.url("/").toString();
        server.setDispatcher(answering(request -> request.getPath().startsWith("/v1/host?")
                ? json("{\"backend_url\":\"" + base + "\",\"api_path\":\"" + base + "api/\"}")
                : request.getPath().startsWith("/device_id?") ? json("{\"device_id\":\"device-1\"}") : answers.apply(request)));
        return base;
    }

    /**
     * The app starts as on a device (Facebook set up, its manifest's providers), and finds its news at the server
     * through the remote config's extra news hosts, which it asks when the built-in ones fail.
     */
    public static void findNews(MockWebServer server) {
        FacebookTestSetup.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(NewsfeedContentProvider.class, "com.news.app.global.es.newsfeed");
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0).edit()
                .putString("extra_api_hosts", server.getHostName() + ":" + server.getPort()).commit();
    }

    /** The news hosts (the server's /news/, for the country's edition) that the app kept from its last start, and its news user id there. */
    public static void keptNews(MockWebServer server, String country, String userId) {
        AuthorizedDomainsConfig edition = new AuthorizedDomainsConfig(country, "en");
        URL host = server.url("/news/").url();
        NewsFeedStore.saveHosts(new FeedEndpoint(host, host, 3, edition, null), null);
        NewsFeedStore.setKnownUserId(edition, userId);
    }

    /** A server's dispatcher that answers each request through the answers. */
    public static Dispatcher answering(Function<RecordedRequest, MockResponse> answers) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answers.apply(request);
            }
        };
    }

    /** A JSON answer with that body; for none, a 404. */
    public static MockResponse json(String body) {
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The answer of the first path prefix that the path starts with, or null. */
    public static String byPrefix(Map<String, String> answers, String path) {
        for (Map.Entry<String, String> answer : answers.entrySet()) {
            if (path.startsWith(answer.getKey())) {
                return answer.getValue();
            }
        }
        return null;
    }
}
