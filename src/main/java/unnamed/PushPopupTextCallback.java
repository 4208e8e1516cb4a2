/*
 * Splits a push message across two text views. It sets the full text on the primary view and
 * measures it at up to its current width, then keeps the text up to the end of the second laid-out
 * line in that view and puts the rest in the secondary view. When truncate is set, the first part
 * gets a bold prefix.
 */
package unnamed;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.opera.android.gcm.PushPopupActivity;

import java.util.Locale;

public final class PushPopupTextCallback implements ViewUtils.Callback2 {
   public final PushPopupActivity activity;
   public final TextView primaryView;
   public final String text;
   public final boolean truncate;
   public final TextView secondaryView;

   public PushPopupTextCallback(PushPopupActivity activity, TextView primaryView, String text, boolean truncate, TextView secondaryView) {
      this.activity = activity;
      this.primaryView = primaryView;
      this.text = text;
      this.truncate = truncate;
      this.secondaryView = secondaryView;
   }

   @Override
   public final void run2() {
      int flags = PushPopupActivity.NO_FLAGS;
      this.activity.getClass();
      this.primaryView.setText(this.text);
      this.primaryView
         .measure(
            View.MeasureSpec.makeMeasureSpec(this.primaryView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
         );
      Layout layout = this.primaryView.getLayout();
      // Offset just past the second line. For example, lines ending at 30 and 58 give 58.
      int separator = layout.getLineEnd(1);
      int boldSize = 0;
      if (this.truncate) {
         // Title length plus two. For example, a 10-character title gives 12.
         boldSize = this.activity.pushTitle.length() + 2;
      }

      // A bold length past the split is reported with both texts, then clamped to the split point.
      if (boldSize > separator) {
         String msg = String.format(
            Locale.US, "separator:%d, layout.text %s, newContentText:%s", separator, layout.getText(), this.text
         );
         ErrorReporter.reportException(new LoggedException(msg));
         boldSize = separator;
      }

      CharSequence part = this.text.subSequence(0, separator);
      this.primaryView.setText(PushPopupActivity.makeBoldPrefix(part, boldSize));
      // The secondary view gets exactly the characters from the split point to the end.
      part = this.text.subSequence(separator, this.text.length());
      this.secondaryView.setText(part);
   }
}
