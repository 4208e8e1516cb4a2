/*
 * On dropdown dismissal, marks the delegate's popup as dirty, stores the dismissal time in
 * lastTouchTime as wall-clock milliseconds and records the popup as hidden.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DismissListener3 implements AutoCompleteTextView.OnDismissListener {
    public final DropdownEndIconDelegate delegate;

    public DismissListener3(DropdownEndIconDelegate dropdownEndIconDelegate) {
        this.delegate = dropdownEndIconDelegate;
    }

    @Override // android.widget.AutoCompleteTextView.OnDismissListener
    public final void onDismiss() {
        DropdownEndIconDelegate dropdownEndIconDelegate = this.delegate;
        dropdownEndIconDelegate.dropdownPopupDirty = true;
        dropdownEndIconDelegate.lastTouchTime = System.currentTimeMillis();
        dropdownEndIconDelegate.setPopupShowing(false);
    }
}
