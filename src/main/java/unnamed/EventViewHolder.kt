/*
 * Holds one RecyclerView row's binding, Picasso loader and subscription action together.
 */
package unnamed

class EventViewHolder(val viewBinding: NotificationItemBinding, val picasso: com.squareup.picasso.Picasso, val subscriptionAction: SubscriptionAction) : androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding.root) {

    companion object {
        /**
         * View type constant for this holder's rows.
         */
        const val ITEM_TYPE = 0
    }
}
