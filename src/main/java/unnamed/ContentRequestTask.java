/*
 * When run, builds a JSON request for the stored URL that ignores the cache and sends it through
 * the resolver's request factory. The response goes to a PushConfigCallback built from the
 * resolver, the listener and the tag.
 */
package unnamed;

public final class ContentRequestTask implements Runnable {
    public final NewsHostResolver repository;
    public final String url;
    public final String tag;
    public final NewsHostResolver.HostsCallback callback;

    public ContentRequestTask(NewsHostResolver newsHostResolver, String url, String tag, NewsHostResolver.HostsCallback listener) {
        this.repository = newsHostResolver;
        this.url = url;
        this.tag = tag;
        this.callback = listener;
    }

    @Override
    public final void run() {
        NewsHostResolver newsHostResolver = this.repository;
        JsonRequest jsonRequest = new JsonRequest(this.url);
        jsonRequest.ignoreCache = true;
        // The resolver's hook is attached only while the resolver has a pending request.
        if (newsHostResolver.pendingRequest != null) {
            jsonRequest.requestHook = new ResolverRequestHook(newsHostResolver);
        }
        newsHostResolver.requestFactory.send(jsonRequest, new PushConfigCallback(newsHostResolver, this.callback, this.tag));
    }
}
