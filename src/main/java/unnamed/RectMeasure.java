/*
 * Single-method contract that computes one float measure from a viewport rectangle.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectMeasure {

    float measure(@NonNull RectF viewport);
}
