package unnamed

/**
 * The binding's root becomes this holder's item view.
 */
class ImageViewHolder(
	val viewBinding: ImageItemBinding,
	val picasso: h39,
) : BaseViewHolder4(viewBinding.root) {
}
