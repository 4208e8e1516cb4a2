/*
 * Serves the script named by the bound entry's scriptUrl to an embedded player page, in one of two
 * modes chosen by interceptPrefix. With no prefix, the script is fetched asynchronously after the
 * page finishes and handed to a ResultCallback6. With a prefix, each request whose URL starts with
 * it is answered synchronously as JavaScript, using the downloaded script or else
 * EmbedPlayerView's fallback script. Requests made without an entry, or that don't match, get the
 * default WebViewClient behavior.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.opera.android.news.social.media.thirdparty.EmbedPlayerView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EmbedWebViewClient extends WebViewClient {
    public final EmbedPlayerView embedPlayerView;

    public EmbedWebViewClient(EmbedPlayerView embedPlayerView) {
        this.embedPlayerView = embedPlayerView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        EmbedPlayerView embedPlayerView = this.embedPlayerView;
        FeedEntry feedEntry = embedPlayerView.entry;
        // Pages that finish before an entry is bound get no script.
        if (feedEntry == null) {
            return;
        }
        // Only the no-prefix mode fetches here; in prefix mode the script is supplied by
        // shouldInterceptRequest instead.
        if (TextUtils.isEmpty(feedEntry.interceptPrefix) && !TextUtils.isEmpty(embedPlayerView.entry.scriptUrl)) {
            String scriptUrl = embedPlayerView.entry.scriptUrl;
            ResultCallback6 callback = new ResultCallback6(this, 1);
            if (TextUtils.isEmpty(scriptUrl)) {
                ThreadUtils.postToMainThread(() -> callback.accept(null));
            } else {
                Request.Builder builder = new Request.Builder();
                builder.url(scriptUrl);
                Request request = builder.build();
                // enqueue runs the call on OkHttp's dispatcher, and the adapter passes the outcome
                // to callback.
                FirebasePerfOkHttpClient.enqueue(embedPlayerView.httpClient.newCall(request), new OkHttpCallbackAdapter(callback));
            }
        }
    }

    @Override
    @Nullable
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        Response response;
        EmbedPlayerView embedPlayerView = this.embedPlayerView;
        FeedEntry feedEntry = embedPlayerView.entry;
        if (feedEntry == null) {
            return super.shouldInterceptRequest(webView, url);
        }
        // Matching is by prefix only, so every URL beginning with interceptPrefix is answered with
        // the same script.
        if (!TextUtils.isEmpty(feedEntry.interceptPrefix) && url.startsWith(embedPlayerView.entry.interceptPrefix)) {
            if (TextUtils.isEmpty(embedPlayerView.entry.scriptUrl)) {
                return super.shouldInterceptRequest(webView, url);
            }
            String scriptUrl = embedPlayerView.entry.scriptUrl;
            ResponseBody responseBody = null;
            if (!TextUtils.isEmpty(scriptUrl)) {
                Request.Builder builder = new Request.Builder();
                builder.url(scriptUrl);
                // WebView calls shouldInterceptRequest off the UI thread, which lets this blocking
                // execute run here.
                try {
                    response = FirebasePerfOkHttpClient.execute(embedPlayerView.httpClient.newCall(builder.build()));
                } catch (IOException ignored) {
                    response = null;
                }
                // Only a successful response keeps its body open, since the stream is handed to
                // the WebView to read; a failed response is closed here.
                if (response != null && response.isSuccessful()) {
                    responseBody = response.body();
                } else if (response != null) {
                    response.close();
                }
            }
            if (responseBody != null) {
                return new WebResourceResponse("application/x-javascript", "utf-8", responseBody.byteStream());
            }
            // Reached on an IOException, a non-success status or a missing body. An empty fallback
            // script hands the request back to the default handling.
            String script = EmbedPlayerView.getFallbackScript(embedPlayerView);
            if (!TextUtils.isEmpty(script)) {
                return new WebResourceResponse("application/x-javascript", "utf-8", new ByteArrayInputStream(script.getBytes()));
            }
            return super.shouldInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }
}
