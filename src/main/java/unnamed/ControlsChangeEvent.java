package unnamed;

/**
 * Event named "controlschange". The same string is both the event payload and the controls type.
 */
public final class ControlsChangeEvent extends CollectionEvent {
  public final String controlsType;

  public ControlsChangeEvent(String str) {
    super("controlschange", str);
    this.controlsType = str;
  }

  @Override // unnamed.CollectionEvent
  public final String getControlsType() {
    return this.controlsType;
  }
}
