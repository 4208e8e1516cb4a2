/*
 * Opens a content stream by wrapping a coroutine-backed block flow, built over the news facade, in
 * a ContentFlow; each call builds a new flow.
 */
package unnamed;

public final class ContentSupplier implements ContentSource {
    public final NewsFacade source;

    public ContentSupplier(NewsFacade facade) {
        this.source = facade;
    }

    @Override
    public final ContentFlow open() {
        BlockFlow flow = CoroutineLauncher2.createFlow(new ContentLoadBlock(this.source, null));
        return new ContentFlow(flow);
    }
}
