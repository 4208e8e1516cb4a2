package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reports once per app version which mediation adapter served an ad (key names network, format or
 * placement, and adapter); rate is the share of reports sent (1 or more: every one).
 */
public final class AdapterReportTask implements Runnable {
    @Nullable
    public final String adapterName;
    @NonNull
    public final String key;
    public final float rate;

    public AdapterReportTask(@Nullable String adapterName, @NonNull String key, float rate) {
        this.adapterName = adapterName;
        this.key = key;
        this.rate = rate;
    }

    public AdapterReportTask(@NonNull String key, float rate) {
        this(null, key, rate);
    }

    @Override
    public void run() {
        ErrorReporter.report(new LoggedException("Ad mediation adapter in use: " + key), rate);
    }
}
