/*
 * A RecyclerView list adapter shows country search results as three row kinds: a header with a
 * result count, a country row with a flag, and a see-all button. getItemViewType maps each item
 * class to the codes 1, 2 and 3. onCreateViewHolder builds a holder for each code, and
 * onBindViewHolder picks its branch by holder class and casts the item to match. Both therefore
 * depend on every holder being paired with the item kind it was created for. DIFF_CALLBACK decides
 * which rows count as the same item between list submissions.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.opera.android.custom_views.StylingImageView
import com.opera.android.theme.customviews.StylingLinearLayout
import com.opera.android.custom_views.StylingTextView
import com.squareup.picasso.Picasso

class CountrySearchAdapter(
    @JvmField val clickCountryAction: CountrySelectionListener,
    @JvmField val clickListener: HeaderClickListener?,
    @JvmField val picasso: Picasso
) : ListAdapter<ListItemBase, BaseViewHolder4>(DIFF_CALLBACK) {

    /**
     * These codes must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Any other ListItemBase type throws.
        return when (getItem(position)) {
            is CountryHeaderItem -> { 1 }
            is CountryItem -> { 2 }
            is SeeAllResultsItem -> { 3 }
            else -> throw InvalidEnumException(0)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder4, position: Int) {
        val item = getItem(position)
        // A holder that does not match its item's kind makes the cast throw.
        when (holder) {
            is FootballCountryTabHolder -> (item as CountryHeaderItem).let { header ->
                with(holder) {
                    with(binding.resultsCount) {
                        // With a count of 0 the label is hidden and its listener is removed, so a
                        // recycled row does not keep the listener from its previous use.
                        if (header.count > 0) {
                            visibility = View.VISIBLE
                            text = itemView.context.getString(StringIds.football_search_results_count, header.count)
                            setOnClickListener(HolderClickListener(holder, 1))
                        } else {
                            visibility = View.GONE
                            setOnClickListener(null)
                        }
                    }
                }
            }
            is ImageViewHolder -> (item as CountryItem).apply {
                // The click listener is rebuilt on every bind so that it refers to the item now
                // shown.
                holder.itemView.setOnClickListener(ItemClickAction(1, this@CountrySearchAdapter, this))

                holder.viewBinding.run {
                    name.text = country.name
                    // With no flag URL, the pending load is cancelled before the default image is
                    // set, so a late load started for a recycled row cannot overwrite it.
                    country.flagUrl?.let {
                        holder.picasso.load(it).into(flag, null)
                    } ?: run {
                        holder.picasso.cancelRequest(flag)
                        flag.setImageResource(DrawableIds.football_default_flag)
                    }
                }
            }
            is ViewBoundHolder -> {
                holder.itemView.setOnClickListener(
                    ActionClickListener4(this@CountrySearchAdapter, 0)
                )
            }
            else -> throw InvalidEnumException(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder4 {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> FootballCountryTabHolder(FootballSearchHeaderBinding.inflate(inflater, parent), clickListener)
            2 -> {
                // Views are bound by hand in the order chevron, flag, name, and missingId always
                // holds the id being looked up. For example, if the chevron is found but the flag
                // is not, the exception names the flag. The chevron is checked but not kept in the
                // binding.
                val view = inflater.inflate(LayoutIds2.football_country, parent, false)
                // id of the first child view that is missing
                var missingId = ViewIds.chevron
                if (BindingLookup.findChild(missingId, view) as StylingImageView? != null) {
                    missingId = ViewIds.flag
                    val flag = BindingLookup.findChild(missingId, view) as StylingImageView?
                    if (flag != null) {
                        // The root view must be a StylingLinearLayout, or this cast throws.
                        val layout = view as StylingLinearLayout
                        missingId = ViewIds.name
                        val name = BindingLookup.findChild(missingId, view) as StylingTextView?
                        if (name != null) {
                            return ImageViewHolder(FootballCountryBinding(layout, flag, name), picasso)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> SeeAllButtonBinding.inflate(inflater, parent).let { binding ->
                ViewBoundHolder(binding.root).also {
                    // The button text is set once at creation and not on each bind.
                    binding.button.setText(StringIds.football_see_all_results_button)
                }
            }
            else -> throw IllegalArgumentException("Unknown type $viewType of search item")
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItemBase>() {
            override fun areContentsTheSame(oldItem: ListItemBase, newItem: ListItemBase): Boolean {
                return oldItem == newItem
            }

            // Any two headers, or any two see-all items, count as the same item, so a changed
            // count is updated in place. Country items match only when they are equal, so a
            // changed field removes one row and inserts another.
            override fun areItemsTheSame(oldItem: ListItemBase, newItem: ListItemBase): Boolean {
                return when {
                    oldItem is CountryHeaderItem && newItem is CountryHeaderItem -> true
                    oldItem is CountryItem && newItem is CountryItem -> oldItem == newItem
                    oldItem is SeeAllResultsItem && newItem is SeeAllResultsItem -> true
                    else -> false
                }
            }
        }
    }
}
