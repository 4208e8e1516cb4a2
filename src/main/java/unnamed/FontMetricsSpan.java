package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FontMetricsSpan extends ReplacementSpan {
   @Override
   public final int getSize(@NonNull Paint paint, @NonNull CharSequence charSequence, int i, int i2, @Nullable Paint.FontMetricsInt fontMetricsInt) {
      // Metrics are filled in whenever the caller passed an object to receive them.
      if (fontMetricsInt != null) {
         paint.getFontMetricsInt(fontMetricsInt);
      }

      return this.measure(charSequence, i, i2);
   }

   /**
    * Returns the width of text from start to end.
    */
   public abstract int measure(@NonNull CharSequence text, int start, int end);
}
