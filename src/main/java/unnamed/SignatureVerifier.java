package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks RSA/SHA-256 signatures (base64) of preinstall values against a public key; the caller
 * initialises {@link #signature} with the key first.
 */
public final class SignatureVerifier {
    @NonNull
    public final Signature signature;

    public SignatureVerifier() {
        try {
            signature = Signature.getInstance("SHA256withRSA");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads an X.509 public key, as PEM text or as raw DER bytes. */
    @NonNull
    public static PublicKey readPublicKey(@NonNull InputStream in) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        byte[] bytes = out.toByteArray();
        String text = new String(bytes, StandardCharsets.US_ASCII);
        if (text.contains("-----BEGIN")) {
            String body = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            try {
                bytes = Base64.decode(body, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new GeneralSecurityException("bad key encoding", e);
            }
        }
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    /** Whether signatureBase64 signs data; a missing or malformed signature never verifies. */
    public boolean verify(@Nullable String data, @Nullable String signatureBase64) {
        if (data == null || signatureBase64 == null) return false;
        try {
            byte[] signatureBytes = Base64.decode(signatureBase64, Base64.DEFAULT);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(signatureBytes);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
