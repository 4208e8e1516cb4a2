package unnamed;

/** Posted after the reader followed a publisher from a publishers carousel or the friends feed. */
public final class CarouselFollowEvent {
}
