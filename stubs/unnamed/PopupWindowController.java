// Stand-in for AppCompat's ListPopupWindow.
package unnamed;

/** A popup window that shows a list, as its listeners read it: the list it shows, null while none is made. */
public final class PopupWindowController {
    public PopupListView listView;
}
