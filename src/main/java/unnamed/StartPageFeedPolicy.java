package unnamed;

/**
 * What the pages of a start page feed share for acting on their items: the host's policy object
 * (margins provider, app bar controller, page layout factory) that StartPageFeedFactory hands to
 * every category page it builds and that each page hands on to its scroll controller.
 */
public interface StartPageFeedPolicy {
}
