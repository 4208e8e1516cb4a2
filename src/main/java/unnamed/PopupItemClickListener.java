/*
 * Handles a click in a dropdown's popup list. It finds the picked item, applies it to the owning
 * text view, forwards the click to the owner's own item listener if one is set, and always closes
 * the popup last.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
   public final DropdownTextView owner;

   public PopupItemClickListener(DropdownTextView owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      DropdownTextView owner = this.owner;
      Object selected;
      // A negative position means no row was given, so the popup's current selection is used, or
      // null if the popup is closed.
      if (position < 0) {
         DropdownPopup popup = owner.popup;
         selected = !popup.window.isShowing() ? null : popup.listView.getSelectedItem();
      } else {
         selected = owner.getAdapter().getItem(position);
      }

      DropdownTextView.applySelection(owner, selected);
      AdapterView.OnItemClickListener listener = owner.getOnItemClickListener();
      DropdownPopup popup = owner.popup;
      if (listener != null) {
         // When the view or position is missing, the forwarded event is rebuilt from the popup;
         // with the popup closed it carries a null view, position -1 and id Long.MIN_VALUE.
         if (view == null || position < 0) {
            view = popup.window.isShowing() ? popup.listView.getSelectedView() : null;
            position = !popup.window.isShowing() ? -1 : popup.listView.getSelectedItemPosition();
            if (!popup.window.isShowing()) {
               id = Long.MIN_VALUE;
            } else {
               id = popup.listView.getSelectedItemId();
            }
         }

         listener.onItemClick(popup.listView, view, position, id);
      }

      popup.dismiss();
   }
}
