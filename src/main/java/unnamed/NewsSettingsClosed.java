package unnamed;

/** Event: the news settings were closed. */
public final class NewsSettingsClosed {
}
