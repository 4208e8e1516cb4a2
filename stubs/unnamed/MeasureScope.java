// Stand-in for Compose UI's androidx.compose.ui.layout.MeasureScope, for the first commit's Java layout copies: Compose's density conversions (roundToPx-0680j_4, ...) are value-class-mangled, which Java can't call; here the scope is a DensityScale, which AdSdkInitializer.roundToPx reads.
package unnamed;

import androidx.annotation.NonNull;
import androidx.compose.ui.unit.LayoutDirection;

public interface MeasureScope extends DensityScale {
    @NonNull
    LayoutDirection getLayoutDirection();
}
