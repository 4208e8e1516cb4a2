/*
 * Static wrappers around three calls added in Android 10 (API 29): gesture insets on a
 * WindowInsets builder, CDMA entries of a SignalStrength, and a RenderNode pivot.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;
import android.view.WindowInsets;

import java.util.List;

public final class PlatformCompat {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    /**
     * Returns only the CellSignalStrengthCdma entries; the list is empty when none are present.
     */
    public static List getCdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    public static void setPivotYCompat(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
