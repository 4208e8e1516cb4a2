/*
 * Holds animatable color, angle, radius, distance and opacity values, plus the key options a JSON
 * reader matches: "ef", then "nm" and "v".
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShadowEffectValues {
  public static final JsonReader.Options NAMES_EF = JsonReader.Options.of("ef");
  public static final JsonReader.Options NAMES_NM_V = JsonReader.Options.of("nm", "v");

  public AnimatableColorValue color;

  public AnimatableFloatValue angle;
  public AnimatableFloatValue radius;
  public AnimatableFloatValue distance;
  public AnimatableFloatValue opacity;
}
