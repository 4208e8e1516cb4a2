// Stand-in for Compose UI's androidx.compose.ui.layout.Measurable, for the first commit's Java layout copies: Compose's measure-BRTryo0 takes the value class Constraints, which Java can't call; here the constraints are that value's packed long.
package unnamed;

import androidx.annotation.NonNull;

public interface Measurable {
    @NonNull
    Placeable measure(long constraints);
}
