package com.opera.android.consent;

import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.Locale;

import unnamed.AuthorizedDomainsConfig;
import unnamed.DeviceInfo;

public final class ConsentUtils {
    /**
     * Checks whether <code>countryCode</code> belongs to a region for which consent is required.
     * @param countryCode - country code
     */
    public static boolean isRestrictedRegion(@NonNull String countryCode) {
        // Lower-casing with Locale.US keeps the comparison independent of the device locale.
        countryCode = countryCode.toLowerCase(Locale.US);
        return AuthorizedDomainsConfig.TERMS_COUNTRIES.contains(countryCode) || AuthorizedDomainsConfig.TERMS_COUNTRIES_EXTRA.contains(countryCode) ||
                "ch".equals(countryCode); // Switzerland
    }

    /**
     * @return true if the SIM or network country is a restricted region, or neither is known
     */
    public static boolean needsConsent() {
        ConsentInfo consentInfo = new ConsentInfo();
        // A restricted SIM or network country is enough. An entirely unknown location also
        // requires consent.
        return (consentInfo.countryCode != null && isRestrictedRegion(consentInfo.countryCode))
                || (consentInfo.fallbackCountryCode != null && isRestrictedRegion(consentInfo.fallbackCountryCode))
                || (consentInfo.countryCode == null && consentInfo.fallbackCountryCode == null); // if we don't have any information about user location we should show consent dialog.
    }

    public static final class ConsentInfo {
        @Nullable
        public final String countryCode;

        @Nullable
        public final String fallbackCountryCode;

        public ConsentInfo() {
            countryCode = DeviceInfo.getSimCountryCode(App.telephonyManager());
            // The network country is never consulted on CDMA phones, so the fallback stays null
            // there.
            fallbackCountryCode = (App.telephonyManager().getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) ? DeviceInfo.getNetworkCountry() : null;
        }
    }
}
