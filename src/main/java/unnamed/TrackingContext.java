package unnamed;

/**
 * The context an analytics event is tracked in, which TaskJsonCodec's (EventTime, TrackingContext) constructor takes
 * with the event's time; the codec keeps neither.
 */
public final class TrackingContext {
}
