package unnamed;

import androidx.annotation.Nullable;

/**
 * Process-wide values read once: the whitelisted domains of PerfUrlValidator (the app's
 * firebase_performance_whitelisted_domains string array).
 */
public final class ViewModelScope {
    @Nullable
    public static String[] whitelistedDomains;

    private ViewModelScope() {
    }
}
