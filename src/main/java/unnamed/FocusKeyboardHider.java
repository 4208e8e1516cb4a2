/*
 * Focus listener that hides the soft keyboard once focus has left every field in a fixed group of
 * text fields.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusKeyboardHider implements View.OnFocusChangeListener {
   public final EditText[] editTexts;

   public FocusKeyboardHider(EditText[] editTexts) {
      this.editTexts = editTexts;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      EditText[] editTexts = this.editTexts;
      int count = editTexts.length;

      // If any field in the group still has focus, for example when focus moves from one of them
      // to another, the keyboard stays open.
      for(int index = 0; index < count; ++index) {
         if (editTexts[index].hasFocus()) {
            return;
         }
      }

      InputMethodManager inputMethodManager = ContextColors.getSystemService(view.getContext(), InputMethodManager.class);
      // The service lookup may return null, and in that case nothing is hidden.
      if (inputMethodManager != null) {
         inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

   }
}
