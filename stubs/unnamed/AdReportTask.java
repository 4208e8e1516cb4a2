// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.Nullable;

/**
 * Reports an event of an ad placement (kind 8: the placement's request found no suitable ad). With no Adx server
 * to take it, the report is kept in AdRegistry's count of the placement's reports.
 */
public final class AdReportTask implements Runnable {
    @Nullable
    public final String placementId;
    public final int kind;

    public AdReportTask(@Nullable String placementId, int kind) {
        this.placementId = placementId;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdRegistry.count(placementId + ":" + kind);
    }
}
