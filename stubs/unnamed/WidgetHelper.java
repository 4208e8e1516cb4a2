// Stand-in for constraintlayout-core's Helper (androidx.constraintlayout.core.widgets.Helper), whose members the app's
// copy of HelperWidget names clear, refresh and add.
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

/** A widget that keeps a list of other widgets: emptied, refreshed from them, and added to. */
public interface WidgetHelper {
    void clear();

    void refresh();

    void add(ConstraintWidget widget);
}
