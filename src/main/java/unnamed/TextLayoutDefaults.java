/*
 * Holds the default text alignment for layouts, ALIGN_NORMAL, which aligns text to the start of
 * its paragraph direction.
 */
package unnamed;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

import org.jetbrains.annotations.NotNull;

public final class TextLayoutDefaults {

    @NotNull
    public static final Layout.Alignment DEFAULT_ALIGNMENT;

    static {
        DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }

}
