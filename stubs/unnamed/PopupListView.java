// Stand-in for AppCompat's DropDownListView.
package unnamed;

/** The list of a popup window: its selection highlight can be hidden while the user types or scrolls by touch. */
public interface PopupListView {
    void setListSelectionHidden(boolean hidden);
}
