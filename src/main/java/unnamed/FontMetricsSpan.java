package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FontMetricsSpan extends ReplacementSpan {
   @Override
   public final int getSize(@NonNull Paint paint, @NonNull CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
      // Metrics are filled in whenever the caller passed an object to receive them.
      if (fm != null) {
         paint.getFontMetricsInt(fm);
      }

      return this.measure(text, start, end);
   }

   /**
    * Returns the width of text from start to end.
    */
   public abstract int measure(@NonNull CharSequence text, int start, int end);
}
