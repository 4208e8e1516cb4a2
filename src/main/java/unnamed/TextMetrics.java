/*
 * Measures text with BoringLayout using the given direction heuristic and fallback line spacing,
 * returning new metrics, or null when the text is not boring.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class TextMetrics {
    public static BoringLayout.Metrics measureBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(charSequence, textPaint, textDir, true, null);
    }
}
