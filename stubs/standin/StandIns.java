package standin;

import com.opera.android.LocalHttps;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Starts the stand-in servers of this folder on this machine, for the start command (RunApp), and points the JVM at
 * them by its settings: one local server is the JVM's https proxy (each fixed host the app names arrives as
 * `CONNECT host:443` and is served with TLS under one local certificate naming every host, trusted in the JVM), another
 * its plain http proxy. Each request goes by its Host header to the server standing in for that host.
 */
public final class StandIns extends Dispatcher {
    /** The news backend's own host: the news host lookup hands it out; social and clips share it. */
    public static final String NEWS_HOST = "news.service.example";
    private static final List<String> NEWS_HOSTS = List.of("config.service.example", "content.service.example", NEWS_HOST);
    private static final List<String> GAMES_HOSTS = List.of("games.example", "in.games.example", "ru.games.example", "eu.games.example");
    private static final String STATS_HOST = "ingest.service.example";
    private static final String CRASH_HOST = "crash-upload.example";
    /** The Shake & Win frontend's default host. */
    private static final String SHAKE_WIN_HOST = "m.portal.example";
    private static final String REMOTE_CONFIG_HOST = "firebaseremoteconfig.googleapis.com";
    /** Facebook's Graph API, which the Facebook SDK asks. */
    private static final String FACEBOOK_HOST = "graph.facebook.com";
    /** The ad server's host: the code names none, the start command sets it as the ad server's address. */
    public static final String ADS_HOST = "ads.service.example";

    /** Each request the servers took, with the status of its answer, for the start command's dumps. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();
    private final Dispatcher news;
    private final Dispatcher social;
    private final Dispatcher clips;
    private final Dispatcher games;
    private final Dispatcher stats;
    private final Dispatcher crash;
    private final Dispatcher shakeWin;
    private final Dispatcher remoteConfig;
    private final Dispatcher facebook;
    private final Dispatcher ads;

    /** The servers, each holding the data of that folder. */
    public StandIns(File data) {
        HttpUrl newsBase = base(NEWS_HOST);
        news = new NewsServer(data, newsBase);
        social = new SocialServer(data, newsBase);
        clips = new ClipsServer(data, newsBase);
        games = new GamesServer(data, base(GAMES_HOSTS.get(0)));
        stats = new StatsServer(data, base(STATS_HOST));
        crash = new CrashServer(data, base(CRASH_HOST));
        shakeWin = new ShakeWinServer(data, base(SHAKE_WIN_HOST));
        remoteConfig = new RemoteConfigServer(data);
        facebook = new FacebookServer(data);
        ads = new AdsServer(data);
    }

    private static HttpUrl base(String host) {
        return HttpUrl.get("https://" + host + "/");
    }

    /** Starts both proxies and sets the JVM's proxy and trust settings; inside the Robolectric environment (its TLS provider). */
    public void start() throws Exception {
        List<String> hosts = new java.util.ArrayList<>(NEWS_HOSTS);
        hosts.addAll(GAMES_HOSTS);
        hosts.add(STATS_HOST);
        hosts.add(CRASH_HOST);
        hosts.add(SHAKE_WIN_HOST);
        hosts.add(REMOTE_CONFIG_HOST);
        hosts.add(FACEBOOK_HOST);
        hosts.add(ADS_HOST);
        LocalHttps.serve(https, true, hosts.toArray(new String[0]));
        https.setDispatcher(this);
        https.start(InetAddress.getByName("localhost"), 0);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return StandIns.this.dispatch(originForm(request));
            }
        });
        http.start(InetAddress.getByName("localhost"), 0);
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
    }

    public void stop() throws Exception {
        https.shutdown();
        http.shutdown();
    }

    /** A proxied http request names its whole address in its request line; the servers read it as its path. */
    private static RecordedRequest originForm(RecordedRequest request) {
        String[] line = request.getRequestLine().split(" ");
        HttpUrl url = line.length == 3 ? HttpUrl.parse(line[1]) : null;
        if (url == null) {
            return request;
        }
        String path = url.encodedPath() + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
        return new RecordedRequest(line[0] + " " + path + " " + line[2], request.getHeaders(), request.getChunkSizes(),
                request.getBodySize(), request.getBody(), request.getSequenceNumber(), new Socket() {
                    // the request's URL names this machine, as for the https proxy's requests
                    @Override
                    public InetAddress getLocalAddress() {
                        return InetAddress.getLoopbackAddress();
                    }

                    @Override
                    public int getLocalPort() {
                        return request.getRequestUrl().port();
                    }
                });
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        if (request.getMethod().equals("CONNECT")) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        String authority = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
        String host = authority == null ? "" : authority.replaceFirst(":\\d+$", "");
        Dispatcher server = route(host, request.getRequestUrl());
        MockResponse response = server == null ? new MockResponse().setResponseCode(404) : server.dispatch(request);
        log.add(request.getMethod() + " " + host + request.getPath() + " -> " + response.getStatus());
        return response;
    }

    /** The https proxy's connections begin with CONNECT, after which TLS starts. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /** The server of that host (the request's Host header, or HTTP/2's authority: MockWebServer's request URL names this machine). */
    private Dispatcher route(String host, HttpUrl url) {
        if (NEWS_HOSTS.contains(host)) {
            List<String> segments = url.pathSegments();
            String first = segments.get(0).equals("api") && segments.size() > 1 ? segments.get(1) : segments.get(0);
            return first.equals("social") ? social : first.equals("clip") ? clips : news;
        }
        return GAMES_HOSTS.contains(host) ? games : host.equals(STATS_HOST) ? stats : host.equals(CRASH_HOST) ? crash
                : host.equals(SHAKE_WIN_HOST) ? shakeWin : host.equals(REMOTE_CONFIG_HOST) ? remoteConfig
                : host.equals(FACEBOOK_HOST) ? facebook : host.equals(ADS_HOST) ? ads : null;
    }

    /** A JSON answer: the body's text (a Gson element or an org.json object). */
    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** The number the text holds, or the given one where it holds none. */
    static int number(String text, int otherwise) {
        try {
            return text != null ? Integer.parseInt(text) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The JSON object of that file in the data folder. */
    static com.google.gson.JsonObject read(File data, String name) {
        try (java.io.Reader in = java.nio.file.Files.newBufferedReader(new File(data, name).toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
