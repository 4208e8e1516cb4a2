/*
 * Derives a raw key from a password and salt with PBKDF2 at 10,000 iterations, using HMAC-SHA256
 * or HMAC-SHA1 as the flag chooses.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class Pbkdf2KeyDeriver {

    /**
     * keyLength is in bits, as PBEKeySpec expects, so 256 yields a 32-byte array. If the algorithm
     * is unavailable or the spec is rejected, the error is logged and a zero-length array is
     * returned instead of throwing.
     */
    public static byte[] deriveKey(char[] password, byte[] salt, int keyLength, boolean use256bitEncodingForKey) {
        SecretKey secretKey;
        byte[] byteKey = new byte[0];
        try {
            PBEKeySpec keySpec = new PBEKeySpec(password, salt, 10000, keyLength);
            if (use256bitEncodingForKey) {
                secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec);
            } else {
                secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec);
            }
            byteKey = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            android.util.Log.e("PBKDF2", "pbkdf exception : " + e.getMessage());
        }
        return byteKey;
    }

}
