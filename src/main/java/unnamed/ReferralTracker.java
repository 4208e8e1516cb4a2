package unnamed;

import androidx.annotation.Nullable;

/**
 * The campaign the app was installed from, read from the install referrer.
 */
public final class ReferralTracker {
    private ReferralTracker() {
    }

    @Nullable
    public static String getCampaign() {
        return InstallReferrer.getParam(InstallReferrer.Param.CAMPAIGN);
    }
}
