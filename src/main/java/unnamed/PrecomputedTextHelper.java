package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

/** Helper for accessing features in {@link PrecomputedText.Params}. */
public final class PrecomputedTextHelper {

  /** Returns a new {@link PrecomputedText.Params.Builder}. */
  public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
    // PrecomputedText exists only from API level 28, so callers must check the version first.
    return new PrecomputedText.Params.Builder(textPaint);
  }
}
