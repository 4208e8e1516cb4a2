/*
 * Completion handler for a Play Integrity token request that settles a TaskCompletionSource. A
 * successful task with a non-empty token resolves the source with VerificationTokens carrying that
 * token. Any other outcome is logged and passed to the Recaptcha fallback with the stored auth,
 * activity and the same source. The four fields are untyped and are cast to their expected types
 * only at completion.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.auth.FirebaseAuth;

public final class IntegrityTokenCompleteListener implements OnCompleteListener {
    public Object host;
    public Object auth;
    public Object activity;
    public Object completionSource;

    public IntegrityTokenCompleteListener() {
        this.host = new HashArrayMap<>();
        this.auth = new SparseArray<>();
        this.activity = new LongSparseArray<>();
        this.completionSource = new HashArrayMap<>();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.completionSource;
        // A null result or an empty token counts as failure, just like an unsuccessful task.
        if (task.isSuccessful() && task.getResult() != null && !TextUtils.isEmpty(((IntegrityTokenResponse) task.getResult()).token())) {
            String token = ((IntegrityTokenResponse) task.getResult()).token();
            // The token fills the middle slot; the other two entries stay null.
            taskCompletionSource.setResult(new VerificationTokens(null, token, null));
            return;
        }
        // The exception message is appended only when there is an exception, so the log never ends
        // in a stray null.
        Log.e("kye", "Play Integrity Token fetch failed, falling back to Recaptcha" + (task.getException() == null ? "" : task.getException().getMessage()));
        // The same completion source is handed on, so settling it is left to the fallback.
        IntegrityTokenHelper.fallBackToRecaptcha((FirebaseAuth) this.auth, (androidx.fragment.app.e) this.activity, taskCompletionSource);
    }

    public IntegrityTokenCompleteListener(int i) {
    }
}
