/*
 * View holder built on the root of an image item binding, which also keeps a Picasso instance.
 */
package unnamed

import com.squareup.picasso.Picasso

class ImageViewHolder(
	val viewBinding: ImageItemBinding,
	val picasso: Picasso,
) : BaseViewHolder4(viewBinding.root) {
}
