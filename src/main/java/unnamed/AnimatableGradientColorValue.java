/*
 * Holds gradient colour keyframes and builds a GradientColorKeyframeAnimation over that same
 * keyframe list when asked for an animation.
 */
package unnamed;

import java.util.List;

public final class AnimatableGradientColorValue extends BaseAnimatableValue {
  public AnimatableGradientColorValue(List keyframes) {
    super(keyframes);
  }

  @Override public final BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    return new GradientColorKeyframeAnimation((List) keyframes);
  }
}
