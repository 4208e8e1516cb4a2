/*
 * Declares a deprecated source of a non-null string token.
 */
package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public interface TokenSource {
    @NonNull
    String getToken();
}
