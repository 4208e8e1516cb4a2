package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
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
}
