package unnamed;

/** Bus event: night mode changed (PushedContentDispatcher and BaseEventRouter subscribe to it by class). */
public final class NightModeChangedEvent {
}
