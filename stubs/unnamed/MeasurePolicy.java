// Stand-in for Compose UI's androidx.compose.ui.layout.MeasurePolicy, in the form that the first commit's Java layout copies implement: Compose's one abstract member, measure-3p2s80s(MeasureScope, List, Constraints), takes the value class Constraints, which Java can't override; here the constraints are that value's packed long.
package unnamed;

import androidx.annotation.NonNull;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

public interface MeasurePolicy {
    @NonNull
    MeasureResult measure(@NonNull MeasureScope scope, @NonNull List<? extends Measurable> measurables, long constraints);
}
