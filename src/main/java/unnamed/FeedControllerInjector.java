package unnamed;

/**
 * The component's injector of a feed controller fragment (BaseHiltFragment2): the base resolves it on attach and
 * injects nothing through it.
 */
public interface FeedControllerInjector {
}
