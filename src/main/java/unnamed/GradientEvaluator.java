package unnamed;

import java.util.List;

/** This can be used to interpolate between two list of gradient colors. */
public final class GradientEvaluator extends BaseEvaluator {
  public final LookupCurve scratch;

  public GradientEvaluator(List p) {
    super(p);

    // scratch is sized to the largest start curve, so any keyframe's stops fit.
    int maxSize = 0;
    for (int i = 0; i < p.size(); ++i) {
      LookupCurve s = (LookupCurve) ((Keyframe) p.get(i)).startValue;
      if (s != null) {
        maxSize = Math.max(maxSize, s.values.length);
      }
    }

    scratch = new LookupCurve(new float[maxSize], new int[maxSize]);
  }

  @Override
  public LookupCurve interpolate(Keyframe f, float l) {
    LookupCurve start = (LookupCurve) f.startValue;
    LookupCurve end = (LookupCurve) f.endValue;
    LookupCurve res = this.scratch;

    // If we are on either end of the animation, then just return the appropriate value.
    // Otherwise, we need to perform a deep copy of the underlying arrays and actually have a
    // blend.
    res.getClass();
    // Equal endpoints, or a fraction at or below 0, copy the start. A fraction at or above 1
    // copies the end.
    if (start.equals(end)) {
      GradientEvaluator.this.scratch.copyFrom(start);
    } else if (l <= 0) {
      GradientEvaluator.this.scratch.copyFrom(start);
    } else {
      if (l >= 1) {
        GradientEvaluator.this.scratch.copyFrom(end);
      } else {
        // both gradients must have the same number of colors
        int[] startLookupColors = start.values;
        int[] endLookupColors = end.values;
        // Blending needs the same number of stops at both ends.
        if (startLookupColors.length != endLookupColors.length) {
          throw new IllegalArgumentException(
              "Cannot interpolate between gradients. Lengths vary ("
                  + "" + startLookupColors.length
                  + " vs " + endLookupColors.length + ")");
        }

        for (int i = 0; i < startLookupColors.length; ++i) {
          this.scratch.knots[i] = Interpolation.lerp(start.knots[i], end.knots[i], l);
          this.scratch.values[i] = Preconditions3.blendColor(l, startLookupColors[i], endLookupColors[i]);
        }
        // Slots past this gradient's length repeat its last stop. For 3 stops in a scratch of 5,
        // slots 3 and 4 copy slot 2.
        for (int i = startLookupColors.length; i < this.scratch.knots.length; ++i) {
          this.scratch.knots[i] = this.scratch.knots[startLookupColors.length - 1];
          this.scratch.values[i] = this.scratch.values[startLookupColors.length - 1];
        }
      }
    }
    return this.scratch;
  }
}
