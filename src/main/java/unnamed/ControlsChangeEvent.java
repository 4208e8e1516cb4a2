/*
 * A CollectionEvent named "controlschange" that keeps its controls type and returns it from
 * getControlsType.
 */
package unnamed;

public final class ControlsChangeEvent extends CollectionEvent {
  public final String controlsType;

  public ControlsChangeEvent(String controlsType) {
    super("controlschange", controlsType);
    this.controlsType = controlsType;
  }

  @Override // unnamed.CollectionEvent
  public final String getControlsType() {
    return this.controlsType;
  }
}
