// Stand-in for the ListPopupWindow of Material's MaterialAutoCompleteTextView.
package unnamed;

import android.widget.ListView;
import android.widget.PopupWindow;

/** The dropdown of a text field: the popup window and the list it shows. */
public final class DropdownPopup {
    public PopupWindow window;
    public ListView listView;

    public void dismiss() {
        window.dismiss();
    }
}
