/*
 * Holds text layout settings and turns them into an Android StaticLayout. The constructor sets
 * defaults: the full text range, normal alignment, unlimited lines, no extra spacing, and padding
 * on. build clamps width and end, ellipsizes single-line text first, passes the settings to
 * StaticLayout.Builder and returns its layout. build writes back text, end and alignment, so
 * calling it changes this builder's state.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Builds a {@link StaticLayout} from the configured text parameters.
 */
public final class StaticTextLayoutBuilder {
  public CharSequence text;
  public final int width;
  public final TextPaint paint;
  /**
   * Exclusive end of the laid-out range; build lowers it to the text length, which matters once
   * ellipsizing has shortened the text.
   */
  public int end;
  public boolean rtl;
  public Layout.Alignment alignment;
  public int maxLines;
  public float spacingAdd;
  public float spacingMult;
  public int hyphenationFrequency;
  public boolean includePad;
  @Nullable
  public TextUtils.TruncateAt ellipsize;

  public StaticTextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
    this.text = text;
    this.paint = paint;
    this.width = width;

    this.end = text.length();
    this.alignment = Layout.Alignment.ALIGN_NORMAL;
    // Integer.MAX_VALUE means no line limit; the value 1 switches build to single-line handling.
    this.maxLines = Integer.MAX_VALUE;
    this.spacingAdd = 0.0f;
    this.spacingMult = 1.0f;
    this.hyphenationFrequency = StaticLayout.HYPHENATION_FREQUENCY_NORMAL;
    this.includePad = true;
    this.ellipsize = null;
  }

  /**
   * Builds the {@link StaticLayout} object.
   *
   * @return The built {@code StaticLayout}.
   */
  public StaticLayout build() throws LayoutException {
    if (text == null) {
      // A null text is laid out as an empty string.
      text = "";
    }
    // A negative width is treated as zero.
    int width = Math.max(0, this.width);

    CharSequence text = this.text;

    if (maxLines == 1) {
      text = TextUtils.ellipsize(text, paint, width, ellipsize);
    }

    // Example: with end 40 and text ellipsized to 25 characters, end becomes 25 so the range stays
    // inside the text.
    end = Math.min(text.length(), end);

    // single-line rtl text is aligned to the opposite side
    if (rtl && maxLines == 1) {
      // The field itself is changed, so later builds keep the opposite alignment even if rtl or
      // maxLines change.
      alignment = Layout.Alignment.ALIGN_OPPOSITE;
    }

    StaticLayout.Builder builder =
        StaticLayout.Builder.obtain(text, 0, end, paint, width);
    {
      builder.setAlignment(alignment);
      builder.setIncludePad(includePad);
      TextDirectionHeuristic valueDirHeuristic = rtl
          ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
      builder.setTextDirection(valueDirHeuristic);
      if (this.ellipsize != null) {
        builder.setEllipsize(this.ellipsize);
      }
      builder.setMaxLines(maxLines);
      // Line spacing is set only when it differs from the defaults of 0 added and 1 multiplied.
      if (spacingAdd != 0f || spacingMult != 1f) {
        builder.setLineSpacing(spacingAdd, spacingMult);
      }
      // Hyphenation is set only when more than one line is allowed.
      if (maxLines > 1) {
        builder.setHyphenationFrequency(hyphenationFrequency);
      }
    }

    return builder.build();
  }

  public static final class LayoutException extends Exception {

  }
}
