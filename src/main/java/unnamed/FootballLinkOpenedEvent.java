package unnamed;

/** Posted when a football link of the feed was opened. */
public final class FootballLinkOpenedEvent {
}
