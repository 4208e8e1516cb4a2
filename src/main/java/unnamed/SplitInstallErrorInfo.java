/*
 * Pairs an optional overall split install error code with a map of error codes per module. EMPTY
 * has no code and an empty map that cannot be modified.
 */
package unnamed;

import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

public abstract class SplitInstallErrorInfo {
    public static final SplitInstallErrorInfoImpl EMPTY;

    static {
        Map errorCodes = new HashMap<>();
        Map map = DesugarCollections.unmodifiableMap(errorCodes);

        if (map == null) {
            throw new NullPointerException("Null splitInstallErrorCodeByModule");
        }
        EMPTY = new SplitInstallErrorInfoImpl(null, map);
    }

    @Nullable
    public abstract Integer getErrorCode();

    public abstract Map getErrorCodeByModule();
}
