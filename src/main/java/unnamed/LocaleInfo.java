package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The user's country, from the SIM, else the network, else the locale; and whether tracking
 * is restricted there.
 */
public final class LocaleInfo {
    /** Countries (EEA, UK, Switzerland) where tracking needs consent. */
    private static final Set<String> RESTRICTED = new HashSet<>(Arrays.asList("at", "be", "bg", "hr", "cy", "cz", "dk",
            "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es",
            "se", "is", "li", "no", "gb", "ch"));

    private LocaleInfo() {
    }

    /** The SIM's country, else the network's, in lower case; null when neither is known. */
    @Nullable
    public static String getCarrierCountry(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String country = tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = tm.getNetworkCountryIso();
        }
        return TextUtils.isEmpty(country) ? null : country.toLowerCase(Locale.US);
    }

    @NonNull
    public static String getCountry() {
        String country = getCarrierCountry(com.opera.android.App.appContext);
        return country != null ? country : Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }

    public static boolean isTrackingRestricted() {
        return RESTRICTED.contains(getCountry());
    }
}
