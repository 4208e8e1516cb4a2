package unnamed

import android.view.View

/** Binding of a list item layout: its root view, which becomes the holder's item view. */
class ItemListBinding(val root: View)
