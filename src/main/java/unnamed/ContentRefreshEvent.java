package unnamed;

/** Posted when the shown article's content was refreshed; its title section rebinds. */
public final class ContentRefreshEvent {
}
