/*
 * When the adapter view selects an item, the popup controller's list view shows its selection
 * again; the nothing-selected callback does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener
    implements AdapterView.OnItemSelectedListener {
  public final PopupWindowController owner;

  public SpinnerSelectionListener(PopupWindowController controller) {
    owner = controller;
  }

  @Override // android.widget.AdapterView.OnItemSelectedListener
  public void onItemSelected(
      AdapterView adapterView, View view, int position, long id) {
    PopupListView listView;
    // Skipped for the invalid position -1 and when the controller has no list view yet.
    if (position != (-1) && (listView = owner.listView) != null) {
      listView.setListSelectionHidden(false);
    }
  }

  @Override // android.widget.AdapterView.OnItemSelectedListener
  public void onNothingSelected(AdapterView adapterView) {}
}
