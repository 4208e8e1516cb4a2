/*
 * View holder rooted at the binding's root view, carrying a Picasso instance and optional extra
 * data.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class ItemViewHolder(
    val viewBinding: ItemListBinding,
    val picasso: Picasso,
    val extra: ExtraData?
) : RecyclerView.ViewHolder(viewBinding.root)
