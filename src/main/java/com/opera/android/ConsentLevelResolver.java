/*
 * Builds the EntityDeletionAdapter flag set for the current consent state. It starts from the
 * default flags, then adds consent flags when settings or region require consent, non-personalized
 * flags when personalized consent is not granted, and consent form flags when the form still has
 * to be shown.
 */
package com.opera.android;

import androidx.annotation.NonNull;

import com.opera.android.consent.ConsentManager;
import com.opera.android.consent.ConsentUtils;
import com.opera.android.settings.SettingsManager;

import unnamed.AppSettings;
import unnamed.PrefFile;

public final class ConsentLevelResolver {

    @NonNull
    public static EntityDeletionAdapter.Flags resolveConsentLevel(boolean isPersonalizedConsentGranted) {
        SettingsManager settings = AppSettings.getSettings();
        EntityDeletionAdapter.Flags adData;
        // Consent counts as required when either the setting or the region asks for it; the same
        // test gates the form flags below.
        if (settings.isConsentRequired() || settings.isConsentRequiredByRegion()) {
            adData = EntityDeletionAdapter.consentFlags;
        } else {
            adData = EntityDeletionAdapter.Flags.NONE;
        }
        EntityDeletionAdapter.Flags baseFlags = EntityDeletionAdapter.defaultFlags
                .combine(adData)
                .combine(isPersonalizedConsentGranted
                        ? EntityDeletionAdapter.Flags.NONE
                        : EntityDeletionAdapter.nonPersonalizedFlags);
        EntityDeletionAdapter.Flags formFlags;
        if (settings.isConsentRequired() || settings.isConsentRequiredByRegion()) {
            PrefFile.MmkvPreferences prefs = ConsentManager.cmpPrefs;
            // The form is considered only if it was never shown during onboarding and never
            // accepted, as read from the consent preferences.
            if (!prefs.getBoolean("consent_form_onboarding_shown", false)
                    && !prefs.getBoolean("consent_form_ever_accepted", false)) {
                ConsentUtils.ConsentInfo state = ConsentManager.getInstance().location;
                String primary = state.countryCode;
                if (primary == null || !ConsentUtils.isRestrictedRegion(primary)) {
                    String secondary = state.fallbackCountryCode;
                    // The form is needed when either value asks for it or neither value is known.
                    if ((secondary == null || !ConsentUtils.isRestrictedRegion(secondary)) && (primary != null || secondary != null)) {
                        formFlags = EntityDeletionAdapter.Flags.NONE;
                    } else {
                        formFlags = EntityDeletionAdapter.consentFormFlags;
                    }
                } else {
                    formFlags = EntityDeletionAdapter.consentFormFlags;
                }
            } else {
                formFlags = EntityDeletionAdapter.Flags.NONE;
            }
        } else {
            formFlags = EntityDeletionAdapter.Flags.NONE;
        }
        // Combines the base flags with the form flags, which are NONE unless every check above
        // asked for the form.
        return baseFlags.combine(formFlags);
    }
}
