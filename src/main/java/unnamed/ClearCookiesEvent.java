package unnamed;

/** Posted when the user cleared the browser cookies. */
public final class ClearCookiesEvent {
}
