package unnamed;

import androidx.annotation.NonNull;

/**
 * Runs the player script of an embedded video (fetched from the entry's scriptUrl, or the fallback
 * script) in the embed page, on the main thread, once the page has loaded.
 */
public final class EmbedLoadTask implements Runnable {
    public final int kind;
    @NonNull
    public final EmbedWebViewClient client;
    @NonNull
    public final String script;

    public EmbedLoadTask(int kind, @NonNull EmbedWebViewClient client, @NonNull String script) {
        this.kind = kind;
        this.client = client;
        this.script = script;
    }

    @Override
    public void run() {
        client.embedPlayerView.evaluateJavascript(script, null);
    }
}
