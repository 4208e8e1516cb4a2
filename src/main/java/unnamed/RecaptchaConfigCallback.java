/*
 * Runs after a reCAPTCHA configuration task completes and decides how phone verification
 * continues. It uses a reCAPTCHA token when the helper's config reports PHONE_PROVIDER, and
 * otherwise goes straight to PhoneVerifier.requestVerification. All of its state comes from public
 * fields, which must be set before the callback fires.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzagm;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public final class RecaptchaConfigCallback implements OnCompleteListener {


    public PhoneVerifier verifier;
    public TaskCompletionSource taskSource;
    public FirebaseAuth aut;
    public RecaptchaAction action;
    public String phoneNumber;

    public boolean flag;
    public androidx.fragment.app.e activity;
    public VerificationOptions options;


    @Override
    public final void onComplete(Task task) {
        // Throws NullPointerException at once if verifier was never set.
        this.verifier.getClass();
        // A failed configuration task is only logged; the flow still continues.
        if (!task.isSuccessful()) {
            Log.e("kye", "Failed to initialize reCAPTCHA config: " + task.getException().getMessage());
        }

        PhoneVerifier phoneVerifier = this.verifier;

        FirebaseAuth auth = this.aut;
        RecaptchaHelper helper = auth.h();
        if (helper != null) {
            RecaptchaHelper lockedHelper = this.aut.h();
            boolean phoneEnforced;
            // The config is read and checked while holding the helper's lock.
            synchronized(lockedHelper.lock) {
                zzagm config = lockedHelper.config;
                phoneEnforced = config != null && config.zzc("PHONE_PROVIDER");
            }

            if (phoneEnforced) {
                // The token task completes taskSource on success; the failure listener gets the
                // verifier, auth, number, activity, flag, options and taskSource.
                this.aut.h().getRecaptchaToken(this.aut.b(), Boolean.FALSE, this.action).addOnSuccessListener(new RecaptchaSuccessListener(this.taskSource)).addOnFailureListener(new RecaptchaFailureListener(this.verifier, this.aut, this.phoneNumber, this.activity, this.flag, this.options, this.taskSource));
                return;
            }
        }

        // Reached when there is no helper or PHONE_PROVIDER is not reported; false is passed as
        // the fifth argument.
        phoneVerifier.requestVerification(auth, phoneNumber, activity, flag, false, this.options, this.taskSource);
    }
}
