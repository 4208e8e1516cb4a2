/*
 * Immutable value holding up to three attestation tokens (reCAPTCHA v2, Play Integrity, reCAPTCHA
 * Enterprise), any of which may be null. Equality and hashing cover all three fields, with nulls
 * handled per field, and toString lists each field by name.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Value implementation of {@link AttestationResult}.
 */
public final class AttestationResultImpl extends AttestationResult {

    @Nullable
    public final String recaptchaV2Token;
    @Nullable
    public final String playIntegrityToken;
    @Nullable
    public final String recaptchaEnterpriseToken;

    /**
     * Stores each argument as given without checks, so null or empty tokens are kept unchanged.
     */
    public AttestationResultImpl(
            String recaptchaV2Token,
            String playIntegrityToken,
            String recaptchaEnterpriseToken) {
        this.recaptchaV2Token = recaptchaV2Token;
        this.playIntegrityToken = playIntegrityToken;
        this.recaptchaEnterpriseToken = recaptchaEnterpriseToken;
    }

    @Override
    @Nullable
    public final String getPlayIntegrityToken() {
        return playIntegrityToken;
    }

    @Override
    @Nullable
    public final String getRecaptchaEnterpriseToken() {
        return recaptchaEnterpriseToken;
    }

    @Override
    @Nullable
    public final String getRecaptchaV2Token() {
        return recaptchaV2Token;
    }

    /**
     * Accepts any AttestationResult, not just this class, and reads the other side through its
     * getters; fields are compared in the order v2, integrity, enterprise, and two nulls count as
     * equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AttestationResult) {
            AttestationResult other = (AttestationResult) o;
            String v2Token = this.recaptchaV2Token;
            if (v2Token == null ? other.getRecaptchaV2Token() == null
                    : v2Token.equals(other.getRecaptchaV2Token())) {
                String integrityToken = this.playIntegrityToken;
                if (integrityToken == null ? other.getPlayIntegrityToken() == null
                        : integrityToken.equals(other.getPlayIntegrityToken())) {
                    String enterpriseToken = this.recaptchaEnterpriseToken;
                    if (enterpriseToken == null ? other.getRecaptchaEnterpriseToken() == null
                            : enterpriseToken.equals(other.getRecaptchaEnterpriseToken())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String v2Token = this.recaptchaV2Token;
        // A null token counts as 0; each step XORs in one field's hash and multiplies by 1000003,
        // wrapping on int overflow, and the last field is XORed in with no final multiply. With
        // all three tokens null, 0xf4243 is 1000003, so the result is 1000003 cubed truncated to
        // an int.
        int hash = ((v2Token == null ? 0 : v2Token.hashCode()) ^ 0xf4243) * 1000003;
        String integrityToken = this.playIntegrityToken;
        int hash1 = (hash ^ (integrityToken == null ? 0 : integrityToken.hashCode())) * 1000003;
        String enterpriseToken = this.recaptchaEnterpriseToken;
        return (enterpriseToken != null ? enterpriseToken.hashCode() : 0) ^ hash1;
    }

    @Override
    public final String toString() {
        // The builder holds the text up to the enterprise-token label; the enterprise token and
        // the closing brace are passed to StringBuilderUtils.appendAndBuild to finish the string.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("AttestationResult{recaptchaV2Token=")
                .append(recaptchaV2Token).append(", playIntegrityToken=")
                .append(playIntegrityToken).append(", recaptchaEnterpriseToken="),
                recaptchaEnterpriseToken, "}");
    }
}
