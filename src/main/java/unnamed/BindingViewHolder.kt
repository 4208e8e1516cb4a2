/*
 * RecyclerView holder keeping an ItemBinding, whose root becomes the item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
