package unnamed

import android.view.View

/** View binding of a score list row (BindingHolder): holds the row's root view. */
class ItemContentBinding(val root: View)
