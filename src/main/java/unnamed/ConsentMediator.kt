/*
 * Applies a consent mediation payload through the Adjust SDK and through supported vendors, then
 * reports what was applied. applyConsent first builds granular entries from each vendor's TCF
 * data, adding an Adjust entry per vendor when Adjust's token is among the consents. It then maps
 * each service consent key either to an Adjust partner call or to a supported service's resolver.
 * Every entry is logged and returned as a ConsentApplied item. reportSupportedServices only logs
 * how many of the given services mediationService recognises.
 */
package unnamed

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.usercentrics.sdk.mediation.data.ConsentApplied
import com.usercentrics.sdk.mediation.data.MediationResultPayload
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import java.util.Locale

class ConsentMediator(
    val mediationService: MediationService,
    val logger: Logger3
) : ConsentMediation {

    /**
     * Results list TCF entries first, in supportedVendors order, then service entries in the
     * iteration order of the consents map. A payload with no tcf and no recognised keys returns an
     * empty list.
     */
    override fun applyConsent(consentMediationPayload: ConsentMediationPayload): MediationResultPayload {
        val results = mutableListOf<ConsentEntry>()
        val servicesConsents = consentMediationPayload.consents

        // 1. Adjust Logic (with TCF)
        val adjustTracker = mediationService.adjustTracker
        // Adjust forwarding, both TCF and per-service, happens only when the tracker's sdkToken is
        // a key of the consents map, whatever its value.
        val hasAdjust = servicesConsents.keys.contains(adjustTracker.sdkToken)
        val adjustSdk = adjustTracker.adjustSdk

        consentMediationPayload.tcf?.let { tcfData ->
            val tcfConsents = mutableListOf<ConsentEntry>()
            // A vendor ID listed twice in supportedVendors yields at most one Adjust entry. The ID
            // is recorded even when the vendor was not eligible.
            val processedAdjustVendors = mutableSetOf<Int>()
            
            // Vendors without an ID, or whose ID has no entry in tcfData.vendors, add nothing.
            mediationService.supportedVendors.forEach { vendor ->
                val vendorId = vendor.vendorId() ?: return@forEach
                val vendorConsent = tcfData
                    .vendors[vendorId]
                    ?.let { vendorData ->
                        GranularConsent(
                            tcfData.isEea,
                            tcfData.hasPurposeConsent(vendorData, 9, 10),
                            tcfData.hasPurposeConsent(vendorData, 1),
                            tcfData.hasPurposeConsent(vendorData, 1, 7),
                            tcfData.hasPurposeConsent(vendorData, 3, 4)
                        )
                    }

                if (vendorConsent != null) {
                    val granted = vendor.isGranted(vendorConsent)
                    
                    // Standard Mediation for all vendors via TCF
                    val name = "${vendor.displayName()} (Granular Signal)"
                    tcfConsents.add(ConsentEntry(name, granted, granular = vendorConsent))
                    
                    // Forward to Adjust if applicable and not already done
                    if (hasAdjust && !processedAdjustVendors.contains(vendorId)) {
                        // Only vendor IDs in the tracker's eventIds send the three google_dma
                        // options. Other vendors still get an Adjust entry, marked not applied.
                        val isAdjustEligible = adjustTracker.eventIds.contains(vendorId)

                        val success = if (isAdjustEligible) {
                            try {
                                // Each option is sent as "1" or "0". A thrown exception is logged
                                // to the Adjust SDK's logger and becomes a not-applied entry
                                // instead of stopping mediation.
                                val thirdPartySharing = AdjustThirdPartySharing(null)
                                thirdPartySharing.addGranularOption("google_dma", "eea", if (vendorConsent.eeaConsent) "1" else "0")
                                thirdPartySharing.addGranularOption("google_dma", "ad_personalization", if (vendorConsent.adPersonalization) "1" else "0")
                                thirdPartySharing.addGranularOption("google_dma", "ad_user_data", if (vendorConsent.adUserData) "1" else "0")
                                Adjust.trackThirdPartySharing(thirdPartySharing)
                                true
                            } catch (e: Exception) {
                                adjustSdk.logger.log("Failed to apply consent to Adjust", e)
                                false
                            }
                        } else {
                            false
                        }
                        
                        val adjustTcfName = "${vendor.displayName()} (Adjust Signal)"
                        tcfConsents.add(ConsentEntry(adjustTcfName, success, granular = vendorConsent))
                        processedAdjustVendors.add(vendorId)
                    }
                }
            }
            results.addAll(tcfConsents)
        }

        // 2. Standard Logic (Entries by Template ID)
        val entryConsents = servicesConsents.map { (entryId, consent) ->
            var finalConsent = consent
            // finalConsent is consent OR NOT override. With override true, the given consent is
            // kept. With override false, the result is always true, so a consent of false becomes
            // true. Without an override, the given consent is used.
            consentMediationPayload.override?.let {
                finalConsent = consent || !it
            }

            // Keys in this fixed set are handled through Adjust and never reach
            // supportedVendorsByTemplateId.
            if (hasAdjust && setOf(
                    "Jy6PlrM3", "weoN4Lb_MjWLuu", "ocv9HNX_g", "S1_9Vsuj-Q", "t-TPeXsRi", 
                    "QcD9GVNXZ", "tMLzMavbHZoxW0", "6-qobRfu", "Skj79NodobQ", "HJSPc4ids-Q", "gUbemZYaQwqxss"
                ).contains(entryId)) {
                
                // A set key that is neither the sdkToken nor one of the listed partner keys yields
                // a not-applied entry named UNKNOWN.
                val localAdjustResult = when (entryId) {
                    adjustTracker.sdkToken -> {
                        val success = try {
                            Adjust.trackMeasurementConsent(finalConsent)
                            true
                        } catch (e: Exception) {
                            adjustSdk.logger.log("Failed to apply consent to Adjust", e)
                            false
                        }
                        ServiceConsentResult("Adjust", success)
                    }
                    "weoN4Lb_MjWLuu" -> ServiceConsentResult("AppleAds", adjustSdk.applyPartnerConsent("apple_ads", finalConsent))
                    "ocv9HNX_g" -> ServiceConsentResult("Facebook", adjustSdk.applyPartnerConsent("facebook", finalConsent))
                    "S1_9Vsuj-Q" -> ServiceConsentResult("GoogleAds", adjustSdk.applyPartnerConsent("adwords", finalConsent))
                    "t-TPeXsRi" -> ServiceConsentResult("GoogleMarketingPlatform", adjustSdk.applyPartnerConsent("google_marketing_platform", finalConsent))
                    "QcD9GVNXZ" -> ServiceConsentResult("Snapchat", adjustSdk.applyPartnerConsent("snapchat", finalConsent))
                    "tMLzMavbHZoxW0" -> ServiceConsentResult("Tencent", adjustSdk.applyPartnerConsent("tencent", finalConsent))
                    "6-qobRfu" -> ServiceConsentResult("TikTokSan", adjustSdk.applyPartnerConsent("tiktok_san", finalConsent))
                    "Skj79NodobQ" -> ServiceConsentResult("Twitter", adjustSdk.applyPartnerConsent("twitter", finalConsent))
                    "HJSPc4ids-Q" -> ServiceConsentResult("YahooGemini", adjustSdk.applyPartnerConsent("yahoo_gemini", finalConsent))
                    "gUbemZYaQwqxss" -> ServiceConsentResult("YahooJapanSearch", adjustSdk.applyPartnerConsent("yahoo_japan_search", finalConsent))
                    else -> ServiceConsentResult("UNKNOWN", false)
                }
                return@map ConsentEntry(localAdjustResult.name, localAdjustResult.granted, entryId, finalConsent)
            }

            // Keys unknown to supportedVendorsByTemplateId map to null and are dropped by
            // filterNotNull, so they leave no entry and no log line.
            mediationService.supportedVendorsByTemplateId[entryId]?.let { supportedService ->
                val applied = supportedService.resolveConsent(finalConsent, consentMediationPayload.override != null)
                ConsentEntry(supportedService.displayName(), applied, entryId, finalConsent)
            }
        }.filterNotNull()
        
        results.addAll(entryConsents)

        // Final Loop for Logging
        results.forEach { result ->
            val isGranular = result.granular != null
            // A failed entry gets the support message whatever its kind. A granular entry prints
            // its GranularConsent; any other entry prints its consent in upper case using
            // Locale.ROOT.
            val message = if (!result.applied) {
                "[Mediation] ${result.name} - Unable to pass${if (isGranular) " Granular" else ""}" +
                        " consent. Please, report this issue to Usercentrics. https://usercentricssupport.zendesk.com/hc/en-us/requests/new"
            } else if (isGranular) {
                "[Mediation] Applied Granular Consent to ${result.name} - ${result.granular}"
            } else {
                "[Mediation] Applied ${result.name} - Consent is ${result.consent.toString().uppercase(Locale.ROOT)}"
            }
            logger.log(message, null)
        }

        // A null template ID becomes an empty string, and a null consent becomes false.
        return MediationResultPayload(results.map { ConsentApplied(it.name, it.templateId ?: "", it.consent ?: false, it.applied) })
    }

    /**
     * A service counts when its a matches a key of supportedVendorsByTemplateId or the sdkToken; a
     * null a never counts. A null e is listed as an empty name. For example, two matches out of
     * five log "2/5 Services are supported" followed by the names joined with " | ".
     */
    override fun reportSupportedServices(services: List<UsercentricsService>) {
        logger.log("Consent Mediation is Enabled", null)
        val names = services.filter { service ->
            service.a?.let { sid ->
                mediationService.supportedVendorsByTemplateId.containsKey(sid) || mediationService.adjustTracker.sdkToken == sid
            } ?: false
        }.map { it.e ?: "" }

        logger.log("[Mediation] ${names.size}/${services.size} Services are supported: ${names.joinToString(" | ")}", null)
    }

    companion object
}
