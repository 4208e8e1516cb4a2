package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutFactory {

	public static BoringLayout create(CharSequence text, TextPaint paint, int outerWidth,
									   Layout.Alignment align, float spacingMult, float spacingAdd,
									   BoringLayout.Metrics metrics, boolean includePad,
									   boolean useFallbackLineSpacing,
									   TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
		// The argument order differs from the BoringLayout constructor: useFallbackLineSpacing
		// goes last there, after ellipsize and ellipsizedWidth.
		return new BoringLayout(text, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
	}

	/**
	 * The boring-layout metrics of the text in the given direction (API 33), or null when the text isn't
	 * boring; no fallback line spacing, as BoringLayout.isBoring before API 33.
	 */
	public static BoringLayout.Metrics getMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
		return BoringLayout.isBoring(text, paint, textDir, false, null);
	}
}
