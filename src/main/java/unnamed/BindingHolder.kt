/*
 * View holder that keeps its item binding and an optional listener, built on the binding's root
 * view.
 */
package unnamed

class BindingHolder(
    val binding: ItemContentBinding,
    val listener: ListenerAdapter4?,
) : BaseViewHolder2(binding.root)
