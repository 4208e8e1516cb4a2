// Stand-in for Firebase Auth's attestation result (Firebase Auth, a sign-in SDK, is not served), under the name the
// app's copy of its value class (AttestationResultImpl) gives it: the reCAPTCHA v2, Play Integrity and reCAPTCHA
// Enterprise tokens of one attestation, any of which may be missing.
package unnamed;

import androidx.annotation.Nullable;

public abstract class AttestationResult {
    @Nullable
    public abstract String getRecaptchaV2Token();

    @Nullable
    public abstract String getPlayIntegrityToken();

    @Nullable
    public abstract String getRecaptchaEnterpriseToken();
}
