package unnamed

import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView

/** The views of an image row (a country's flag and name, as CountrySearchAdapter binds them) held by ImageViewHolder. */
interface ImageItemBinding : BindingRoot {
    val flag: StylingImageView
    val name: StylingTextView
}
