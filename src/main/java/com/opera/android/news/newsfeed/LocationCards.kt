package com.opera.android.news.newsfeed

import android.view.View
import com.opera.android.startpage.framework.ItemViewHolder
import unnamed.FeedItem2
import unnamed.RequestCodes2

/**
 * The feed's location cards: a card that asks the reader to add a location. Its button
 * (ClickHandler10 kind 4) posts an [ActionEvent] with [Action.ADD_LOCATION] for a card that has data.
 */
class LocationCards {
    /** One location card, with the data the feed sent for it (null when it sent none). */
    class Item(@JvmField val payload: Any?) : FeedItem2() {
        override fun getViewType(): Int = VIEW_TYPE

        companion object {
            @JvmField
            val VIEW_TYPE: Int = RequestCodes2.nextRequestCode(null)
        }
    }

    /** The row that shows a location card. */
    class ViewHolder(view: View) : ItemViewHolder(view)

    /** What the reader asked of a location card. */
    enum class Action {
        ADD_LOCATION
    }

    /** Posted on the event bus when the reader acts on a location card. */
    class ActionEvent(@JvmField val item: Item, @JvmField val action: Action)
}
