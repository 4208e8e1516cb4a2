/*
 * Supplies the name of a hash algorithm and a hash string; either call may throw
 * NoSuchAlgorithmException.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.NotNull;

public interface HashProvider {
    @NotNull
    String getAlgorithm() throws NoSuchAlgorithmException;

    @NotNull
    String getHash() throws NoSuchAlgorithmException;
}
