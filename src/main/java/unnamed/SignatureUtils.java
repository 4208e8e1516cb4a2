package unnamed;

import android.content.pm.Signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class SignatureUtils {
    @Nullable
    public static byte[] getCertificateBytes(@NonNull Signature signature) throws CertificateException {
        byte[] encoded = null;
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
        if (certificateFactory != null) {
            encoded = ((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()))).getEncoded();
        }
        return encoded;
    }
}
