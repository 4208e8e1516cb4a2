package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/** A trust store read from a BKS file (the certificates a client trusts), closed once read. */
public final class BksKeyStore {
    public final KeyStore keyStore;

    public BksKeyStore(InputStream in) throws IOException {
        try (InputStream stream = in) {
            keyStore = KeyStore.getInstance("BKS");
            // A trust store holds only certificates, so it is read without a password.
            keyStore.load(stream, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("Can't read the BKS trust store", e);
        }
    }
}
