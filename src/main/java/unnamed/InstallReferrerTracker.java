/*
 * Reads the stored install referrer and, when its source, medium and campaign values match one
 * fixed combination, reports a preinstall attribution to AppsFlyer. Nothing happens when no
 * referrer is stored or any of the three values differs.
 */
package unnamed;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;

public final class InstallReferrerTracker implements Runnable {
    @Override
    public final void run() {
        String referrer = AppSettings.get().getString("install_referrer");
        if (!TextUtils.isEmpty(referrer)) {
            ReferrerParser.ReferrerKey sourceKey = ReferrerParser.ReferrerKey.SOURCE;
            // The literals sit on the left of the equals calls below, so a null from extract fails
            // the match instead of throwing.
            String source = !TextUtils.isEmpty(referrer) ? ReferrerParser.extract(sourceKey, referrer) : null;
            ReferrerParser.ReferrerKey mediumKey = ReferrerParser.ReferrerKey.MEDIUM;
            String medium = !TextUtils.isEmpty(referrer) ? ReferrerParser.extract(mediumKey, referrer) : null;
            ReferrerParser.ReferrerKey campaignKey = ReferrerParser.ReferrerKey.CAMPAIGN;
            String campaign = !TextUtils.isEmpty(referrer) ? ReferrerParser.extract(campaignKey, referrer) : null;
            // Preloaded installs from this campaign are reported as preinstalls.
            if ("play-auto-installs".equals(source) && "preload".equals(medium) && "transsionpai".equals(campaign)) {
                AppsFlyerLib.getInstance().setPreinstallAttribution("shalltry_int", "transsionpai", "transsionpai");
            }
        }
    }
}
