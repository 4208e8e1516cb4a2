package unnamed;

/** Bus event: cookie consent (BaseEventRouter subscribes to it by class). */
public final class CookieConsentEvent {
}
