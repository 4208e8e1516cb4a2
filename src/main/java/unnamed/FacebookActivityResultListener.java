/*
 * Activity result callback for the Facebook share flow. It passes the stored request code, the
 * result code and the intent to ShareInternalUtility, which reports the outcome to the listener
 * through a share result processor. The boolean it returns is the result of that call.
 */
package unnamed;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.internal.ShareInternalUtility;

public final class FacebookActivityResultListener implements CallbackManagerImpl.Callback {
    public final int requestCode;
    public final FacebookCallback<Sharer.Result> listener;

    public FacebookActivityResultListener(int requestCode, FacebookCallback<Sharer.Result> listener) {
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public final boolean onActivityResult(final int resultCode, final Intent data) {
        return ShareInternalUtility.handleActivityResult(requestCode, resultCode, data, ShareInternalUtility.getShareResultProcessor(listener));
    }
}
