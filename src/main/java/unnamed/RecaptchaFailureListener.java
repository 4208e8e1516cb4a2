/*
 * Failure callback for a reCAPTCHA Enterprise token request. It logs the error, then does one of
 * two things. It either asks the owning client to request again with the stored arguments and
 * false as the fifth argument, or it completes the shared task source with a result whose three
 * values are null.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class RecaptchaFailureListener implements OnFailureListener
{
    public final FirebaseAuth auth;
    public final String siteKey;
    public final androidx.fragment.app.FragmentActivity activity;
    public final boolean allowFallback;
    public final RecaptchaCallback callback;
    public final TaskCompletionSource taskSource;
    public final RecaptchaClient owner;

    public RecaptchaFailureListener(RecaptchaClient owner, FirebaseAuth auth, String recaptchaKey, androidx.fragment.app.FragmentActivity activity,
            boolean allowFallback, RecaptchaCallback callback, TaskCompletionSource taskSource)
    {
        this.auth = auth;
        this.siteKey = recaptchaKey;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.callback = callback;
        this.taskSource = taskSource;
        this.owner = owner;
    }

    @Override  // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(@NonNull Exception exception)
    {
        RecaptchaClient client = RecaptchaClient.instance;
        Log.e("kye", "Failed to get reCAPTCHA enterprise token: " + exception.getMessage() + "\n\n Using fallback methods.");

        // Retry through the owner when the auth check allows it, otherwise complete with an empty result
        if(this.auth.h().c())
        {
            this.owner.requestToken(this.auth, this.siteKey, this.activity, this.allowFallback, false,
                    this.callback, this.taskSource);
        }
        else
        {
            // TaskCompletionSource.setResult throws IllegalStateException if the task is already
            // complete, so this must be the only completion on this path.
            this.taskSource.setResult(new AttestationResultImpl(null, null, null));
        }
    }
}
