// Stand-in for Material's MaterialAutoCompleteTextView.
package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/** A text field whose value is picked from a dropdown list of choices. */
public class DropdownTextView extends AutoCompleteTextView {
    public DropdownPopup popup;

    public DropdownTextView(Context context) {
        super(context);
    }

    /** Shows the picked choice as the field's text, without filtering the choices by it. */
    public static void applySelection(DropdownTextView view, Object selected) {
        view.setText(view.convertSelectionToString(selected), false);
    }
}
