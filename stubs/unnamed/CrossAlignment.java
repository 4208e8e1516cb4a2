// Stand-in for Compose foundation's CrossAxisAlignment.
package unnamed;

import androidx.compose.ui.Alignment;

/** How a row or column child is placed across the line. */
public abstract class CrossAlignment {
    public static int initFlag;

    /** Placed by a vertical alignment (in a row). */
    public static final class VerticalAlignment extends CrossAlignment {
        public final Alignment.Vertical vertical;

        public VerticalAlignment(Alignment.Vertical vertical) {
            this.vertical = vertical;
        }
    }
}
