package unnamed;

/** Event: an ad video was played. */
public final class AdVideoPlayed {
}
