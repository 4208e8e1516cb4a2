package unnamed;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.opera.android.InstallReferrerHandler;
import com.opera.android.ReferrerState;

/**
 * Reads the referrer once the store's referrer service is connected, cancels the pending timeout
 * and reports the referrer (or the fallback when the service can't give one).
 */
public final class ReferrerConnectionListener implements InstallReferrerStateListener {
    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        ReferrerTimeoutTask timeout = ReferrerState.referrerListener;
        if (timeout != null) {
            ThreadUtils.cancelOnMainThread(timeout);
            ReferrerState.referrerListener = null;
        }
        String referrer = InstallReferrerHandler.fallbackResult;
        InstallReferrerClient client = ReferrerState.referrerClient;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && client != null) {
            try {
                referrer = client.getInstallReferrer().getInstallReferrer();
            } catch (RemoteException | RuntimeException e) {
                referrer = InstallReferrerHandler.fallbackResult;
            }
        }
        InstallReferrerHandler.onResult(referrer);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // The connection is gone; a later InstallReferrerFetcher run builds a new client.
        ReferrerState.referrerClient = null;
    }
}
