/*
 * Returns the WCDMA readings from a SignalStrength, filtered by the CellSignalStrengthWcdma class.
 */
package unnamed;

import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;

import java.util.List;

public final class WcdmaSignalUtils {
    public static List getWcdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }
}
