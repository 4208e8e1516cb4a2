/*
 * Wraps one Callbacks.Factory in a final field set by the constructor.
 */
package unnamed;

public final class CallbackHolder {
  public final Callbacks.Factory callback;

  public CallbackHolder(Callbacks.Factory callback) {
    this.callback = callback;
  }
}
