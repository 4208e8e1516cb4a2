package unnamed;

/** Posted when the reader reordered the news channels (categories). */
public final class ChannelOrderChangedEvent {
}
