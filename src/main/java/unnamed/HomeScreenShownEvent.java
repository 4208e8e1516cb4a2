package unnamed;

/** Bus event: home screen shown (BaseEventRouter subscribes to it by class). */
public final class HomeScreenShownEvent {
}
