package unnamed;

/** An event of the ad system on the app's event bus; AdRequestController registers its handler when it loads. */
public final class AdsEvent {
}
