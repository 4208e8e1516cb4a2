package unnamed;

/** Bus event: home screen hidden (BaseEventRouter subscribes to it by class). */
public final class HomeScreenHiddenEvent {
}
