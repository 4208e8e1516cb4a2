package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadg;
import com.google.android.gms.internal.firebase_auth_api.zzadk;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Waits for the result of a web sign-in (Twitter) of the pending Firebase app. On it, it stops
 * listening, frees the sign-in slot and completes the sign-in task: with the error status the
 * result carries, or else with the user now signed in.
 */
public final class FederatedSignInReceiver extends BroadcastReceiver {
    @NonNull
    public final FirebaseAuth.FederatedSignIn signInState;
    @NonNull
    public final Activity activity;
    @NonNull
    public final TaskCompletionSource<AuthResult> completionSource;
    @NonNull
    public final FirebaseAuth auth;

    public FederatedSignInReceiver(@NonNull FirebaseAuth.FederatedSignIn signInState, @NonNull Activity activity,
            @NonNull TaskCompletionSource<AuthResult> completionSource, @NonNull FirebaseAuth auth) {
        this.signInState = signInState;
        this.activity = activity;
        this.completionSource = completionSource;
        this.auth = auth;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A result of another Firebase app's sign-in is not this one's.
        if (!PendingAuthStore.isPending(activity, intent.getStringExtra(zzadk.EXTRA_APP_NAME))) {
            return;
        }
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        PendingAuthStore.clear(activity);
        signInState.receiver = null;
        signInState.inProgress = false;
        Status status = intent.getParcelableExtra(zzadk.EXTRA_STATUS);
        FirebaseUser user = auth.getCurrentUser();
        if (status != null && !status.isSuccess()) {
            completionSource.trySetException(zzadg.zza(status));
        } else if (user == null) {
            completionSource.trySetException(zzadg.zza(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        } else {
            completionSource.trySetResult(() -> user);
        }
    }
}
