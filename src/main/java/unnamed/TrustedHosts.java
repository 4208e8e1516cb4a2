/*
 * Fixed list of two host names; Arrays.asList makes add and remove throw
 * UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public final class TrustedHosts {

    @NonNull
    public static final List<String> trustedHosts = Arrays.asList(
        "config.service.example",
        "content.service.example"
    );
}
