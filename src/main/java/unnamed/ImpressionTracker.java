/*
 * Declares the calls to start and stop tracking a view, together with the thresholds (pixels,
 * percentages, time) that implementations report.
 */
package unnamed;

import android.view.View;

public interface ImpressionTracker {
    void onImpression();

    void startTracking();

    void stopTracking();

    boolean isImpressionRecorded();

    void setTrackedView(View view);

    Integer getImpressionMinVisiblePx();

    int getImpressionMaxPercentageInvisible();

    int getImpressionMinPercentageViewed();

    int getImpressionMinTimeViewed();
}
