/*
 * Consumer that handles a JSON response for ShakeRewardFragment. It clears the fragment's login
 * request on every call. When both flags are true, it applies the claimed reward unless the
 * response carries status 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusCallback2 implements Consumer2 {
    public final ShakeRewardFragment fragment;
    public final boolean checkStatus;
    public final boolean handleResult;

    public StatusCallback2(ShakeRewardFragment shakeRewardFragment, boolean checkStatus, boolean handleResult) {
        this.fragment = shakeRewardFragment;
        this.checkStatus = checkStatus;
        this.handleResult = handleResult;
    }

    @Override
    public final void accept(Object value) {
        JSONObject response = (JSONObject) value;
        ShakeRewardFragment shakeRewardFragment = this.fragment;
        // Cleared for every response, before either flag is checked.
        shakeRewardFragment.loginRequested = false;
        // When either flag is false, nothing else happens.
        if (this.checkStatus) {
            if (this.handleResult) {
                // A missing, unreadable or non-zero status goes to the reward handler
                if (response != null) {
                    try {
                        if (response.getInt("status") == 0) {
                            return;
                        }
                    } catch (JSONException ignored) {
                    }
                }
                ShakeRewardFragment.applyClaimedReward(shakeRewardFragment);
            }
        }
    }
}
