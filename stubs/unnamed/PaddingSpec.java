// Stand-in for Compose foundation's androidx.compose.foundation.layout.PaddingValues, for the first commit's Java layout copies: Compose's calculateStartPadding-u2uoSUM and the others return the value class Dp, which Java can't call; here each side is its dp value as a float.
package unnamed;

import androidx.annotation.NonNull;
import androidx.compose.ui.unit.LayoutDirection;

public interface PaddingSpec {
    float startPadding(@NonNull LayoutDirection layoutDirection);

    float topPadding();

    float endPadding(@NonNull LayoutDirection layoutDirection);

    float bottomPadding();
}
