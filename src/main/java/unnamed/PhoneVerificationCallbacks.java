/*
 * Passes phone verification callbacks on to a listener unchanged. On failure it may instead set a
 * retry or resend flag on the shared state and hand that state to FirebaseAuth.f.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzadg;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;

public final class PhoneVerificationCallbacks
  extends VerificationStateCallbacks {
  public final VerificationState state;
  public final PhoneAuthRequest request;
  public final PhoneVerifier.VerificationListener callbacks;
  public final FirebaseAuth auth;
  
  public PhoneVerificationCallbacks(FirebaseAuth paramFirebaseAuth, VerificationState paramVerificationState, PhoneAuthRequest paramPhoneAuthRequest, PhoneVerifier.VerificationListener paramPhoneAuthProvider$OnVerificationStateChangedCallbacks) {
    this.state = paramVerificationState;
    this.request = paramPhoneAuthRequest;
    this.callbacks = paramPhoneAuthProvider$OnVerificationStateChangedCallbacks;
    this.auth = paramFirebaseAuth;
  }
  
  @Override
  public final void onCodeAutoRetrievalTimeOut(String paramString) {
    this.callbacks.onCodeAutoRetrievalTimeOut(paramString);
  }
  
  @Override
  public final void onCodeSent(String paramString, PhoneAuthProvider$ForceResendingToken paramPhoneAuthProvider$ForceResendingToken) {
    this.callbacks.onCodeSent(paramString, paramPhoneAuthProvider$ForceResendingToken);
  }
  
  @Override
  public final void onVerificationCompleted(PhoneAuthCredential paramPhoneAuthCredential) {
    this.callbacks.onVerificationCompleted(paramPhoneAuthCredential);
  }
  
  @Override
  public final void onVerificationFailed(VerificationError paramFirebaseException) {
    // When zzadg.zza accepts the error, retryFlag is set and FirebaseAuth.f is called with the
    // state; the listener does not hear of this failure.
    if (zzadg.zza(paramFirebaseException)) {
      this.state.retryFlag = true;
      FirebaseAuth.f(this.state);
      return;
    }
    // With a null or empty phone number, any error that reaches this point goes straight to the
    // listener.
    if (!TextUtils.isEmpty(this.request.getPhoneNumber())) {
      // The resend path needs all three conditions: zzadg.zzb accepts the error, auth.h().c() is
      // true, and the request has no session info. Only then is resendFlag set and the state
      // passed on instead of the failure being reported.
      if (zzadg.zzb(paramFirebaseException) && this.auth.h().c() && TextUtils.isEmpty(this.request.getSessionInfo())) {
        this.state.resendFlag = true;
        FirebaseAuth.f(this.state);
        return;
      }
      paramFirebaseException.getMessage();
      this.callbacks.onVerificationFailed(paramFirebaseException);
      return;
    }
    paramFirebaseException.getMessage();
    this.callbacks.onVerificationFailed(paramFirebaseException);
  }
}
