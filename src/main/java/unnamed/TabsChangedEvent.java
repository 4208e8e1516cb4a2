package unnamed;

/** Posted when the set of video feed tabs changed and the tab pager must be rebuilt. */
public final class TabsChangedEvent {
}
