/*
 * Two signature helpers. One re-encodes an app signature by parsing it as an X.509 certificate.
 * The other signs a string with HMAC-SHA256 under a UTF-8 key and hex-encodes the digest.
 */
package unnamed;

import android.content.pm.Signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtils {
    @Nullable
    public static byte[] getCertificateBytes(@NonNull Signature signature) throws CertificateException {
        byte[] encoded = null;
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
        // The result is null only if the factory lookup gives null; bytes that do not parse throw
        // CertificateException instead.
        if (certificateFactory != null) {
            encoded = ((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()))).getEncoded();
        }
        return encoded;
    }

    /** Lower-case hex HMAC-SHA256 of data under key. */
    @NonNull
    public static String sign(@NonNull String data, @NonNull String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // Two hex characters per byte: a 32-byte HMAC-SHA256 digest gives 64 characters.
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble, then low nibble. Masking with 0xf turns a signed byte into 0 to 15,
                // so byte -1 becomes "ff" and byte 10 becomes "0a".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a rejected key comes out as an unchecked exception, so
            // callers have no checked exception to handle.
            throw new IllegalStateException(e);
        }
    }
}
