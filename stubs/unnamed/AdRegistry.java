// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK's running loaders, and the count of each report (placement and kind) that AdReportTask made. */
public final class AdRegistry {
    public static final List<Object> loaders = new ArrayList<>();
    public static final Map<String, Integer> reports = new HashMap<>();

    private AdRegistry() {
    }

    public static synchronized void count(@NonNull String report) {
        Integer n = reports.get(report);
        reports.put(report, n == null ? 1 : n + 1);
    }
}
