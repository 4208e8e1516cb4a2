package unnamed;

/** Event: the news settings were opened. */
public final class NewsSettingsOpened {
}
