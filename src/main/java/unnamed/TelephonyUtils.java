/*
 * Static wrappers for two platform calls: listing a SignalStrength's LTE cell strengths and
 * turning off a RenderNode's compositing layer with a null paint.
 */
package unnamed;

import android.graphics.RenderNode;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class TelephonyUtils {

  public static List getLteSignalStrengths(SignalStrength signalStrength) {
    return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
  }

  public static void disableCompositingLayer(RenderNode node) {
    node.setUseCompositingLayer(false, null);
  }

}
