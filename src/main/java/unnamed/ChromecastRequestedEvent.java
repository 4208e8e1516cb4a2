/*
 * A collection event with a fixed event name whose payload is the target string passed in, which
 * also goes to the superclass.
 */
package unnamed;

public final class ChromecastRequestedEvent extends CollectionEvent {
  public final String castTarget;

  public ChromecastRequestedEvent(String paramString) {
    super("chromecast_requested", paramString);
    this.castTarget = paramString;
  }

  @Override
  public final String getPayload() {
    return this.castTarget;
  }
}
