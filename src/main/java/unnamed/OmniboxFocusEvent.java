package unnamed;

/** Bus event: omnibox focus (BaseEventRouter subscribes to it by class). */
public final class OmniboxFocusEvent {
}
