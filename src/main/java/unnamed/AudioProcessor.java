/*
 * Declares a Compose layout contract: createBuffer builds a MeasureResult from measured Placeables
 * and int data inside a MeasureScope, getWidth and getHeight read one Placeable's size,
 * getTimestamp returns a long from ints and a flag, and process works on two int arrays.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import org.jetbrains.annotations.NotNull;

public interface AudioProcessor {

    @NotNull
    MeasureResult createBuffer(@NotNull Placeable[] parent, @NotNull MeasureScope context,
                               @NotNull int[] cdConstraints, int parentSize, int position);

    int getHeight(@NotNull Placeable constraints);

    long getTimestamp(int duplicationCount, int constraints, int parentSize, boolean position);

    int getWidth(@NotNull Placeable constraints);

    void process(int count, @NotNull int[] isInBounds, @NotNull int[] startIndex,
                           @NotNull MeasureScope context);


}
