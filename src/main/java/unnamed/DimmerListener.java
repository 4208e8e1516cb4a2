/*
 * Dimmer listener that does nothing when told the dimmer has dimmed.
 */
package unnamed;

import com.opera.android.Dimmer;

public final class DimmerListener implements Dimmer.Listener {
  @Override
  public final void onDimmed(Dimmer dimmer) {

  }
}
