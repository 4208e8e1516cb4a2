/*
 * Binds an ad owner and a follow handler to a config; setListener registers a new
 * FeedEventListener, built from this binding and the handler, on the given ad event.
 */
package unnamed;

public final class ActionBinding extends ConfigProvider2 {
    public final AdContent owner;
    public final FollowableHandler handler;

    public ActionBinding(AdContent owner, Config config, FollowableHandler handler) {
        super(config);
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void setListener(AdEvent2 adEvent2) {
        FeedEventListener eventListener = new FeedEventListener(this, handler);
        adEvent2.addListener(eventListener);
    }
}
