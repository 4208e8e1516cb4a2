/*
 * Holds a text paint preset to size 10 and a per-thread StringBuilder slot, shared by all
 * instances, that is null on each thread until something is set.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
   public static final ThreadLocal<StringBuilder> stringBuilderCache = new ThreadLocal<>();
   public final TextPaint textPaint;

   public TextMeasurer() {
      TextPaint paint = new TextPaint();
      this.textPaint = paint;
      paint.setTextSize(10.0F);
   }
}
