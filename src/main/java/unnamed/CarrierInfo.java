package unnamed;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * The mobile country and network codes of the SIM's operator ("MCC" + "MNC", e.g. "310" and "260"),
 * read once from the TelephonyManager; null when there is no SIM or no telephony.
 */
public final class CarrierInfo {
    @Nullable
    private final String mcc;
    @Nullable
    private final String mnc;

    public CarrierInfo(@Nullable TelephonyManager tm) {
        String operator = null;
        if (tm != null) {
            try {
                operator = tm.getSimOperator();
                if (TextUtils.isEmpty(operator)) operator = tm.getNetworkOperator();
            } catch (RuntimeException e) {
                operator = null;
            }
        }
        if (operator != null && operator.length() > 3) {
            mcc = operator.substring(0, 3);
            mnc = operator.substring(3);
        } else {
            mcc = null;
            mnc = null;
        }
    }

    @Nullable
    public String getMcc() {
        return mcc;
    }

    @Nullable
    public String getMnc() {
        return mnc;
    }
}
