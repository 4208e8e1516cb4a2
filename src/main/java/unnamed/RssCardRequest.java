package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpClient;

import org.json.JSONException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cards of an RSS source (SourceListContainer): the feed of each of its categories, through the loader,
 * at the addresses the config gives, read by the parser. The cards come in category order once every category
 * answered; a failed category, or a server not known yet, fails the load.
 */
public final class RssCardRequest extends CardRequest {
    @NonNull
    public final HttpClient loader;
    @NonNull
    public final int[] categories;
    @NonNull
    public final RssConfig config;
    @NonNull
    public final RssParser parser;
    @NonNull
    private final List<HttpClient.Request> running = new ArrayList<>();
    private boolean released;

    public RssCardRequest(@NonNull HttpClient loader, @NonNull int[] categories, @NonNull RssConfig config,
            @NonNull RssParser parser) {
        this.loader = loader;
        this.categories = categories;
        this.config = config;
        this.parser = parser;
    }

    @Override
    public void load(@NonNull Callback callback) {
        stop();
        if (released) {
            callback.onFailed();
            return;
        }
        List<String> urls = new ArrayList<>();
        for (int category : categories) {
            String url = config.categoryUrl(category);
            if (url == null) {
                callback.onFailed();
                return;
            }
            urls.add(url);
        }
        List<List<FeedItem2>> parts = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            parts.add(null);
        }
        if (urls.isEmpty()) {
            callback.onLoaded(new ArrayList<>());
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            HttpClient.Request request = new HttpClient.Request(urls.get(i), HttpClient.Request.Method.POST, null,
                    HttpClient.TrafficType.RECOMMENDATIONS) {
                @Override
                public void prepareRequest(StreamSink client) {
                    super.prepareRequest(client);
                    client.setHeader("Content-Type", "application/x-www-form-urlencoded");
                    client.writeBytes(config.requestBody().getBytes(StandardCharsets.UTF_8));
                }

                @Override
                public boolean onSuccess(HttpResponse response) throws IOException {
                    try {
                        parts.set(index, parser.parse(response.getBody()));
                    } catch (JSONException e) {
                        onFailure(e.getMessage(), false);
                        return true;
                    }
                    running.remove(this);
                    if (running.isEmpty()) {
                        List<FeedItem2> cards = new ArrayList<>();
                        for (List<FeedItem2> part : parts) {
                            cards.addAll(part);
                        }
                        callback.onLoaded(cards);
                    }
                    return true;
                }

                @Override
                public void onFailure(String error, boolean timeout) {
                    stop();
                    callback.onFailed();
                }
            };
            running.add(request);
        }
        for (HttpClient.Request request : new ArrayList<>(running)) {
            loader.enqueue(request);
        }
    }

    @Override
    public void stop() {
        for (HttpClient.Request request : running) {
            request.abort();
        }
        running.clear();
    }

    @Override
    public void release() {
        stop();
        released = true;
    }
}
