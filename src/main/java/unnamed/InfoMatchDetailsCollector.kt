/*
 * Renders match details into a view holder whenever a new InfoState arrives. A Success state
 * becomes an ordered list of icon, header and text messages, each inflated as a row into the
 * holder's root, and then the item is shown. Every other state hides the item. Rows are cleared
 * before each rebuild, so a repeated Success state replaces the rows instead of appending to them.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import androidx.core.view.isGone
import com.opera.android.custom_views.StylingImageView
import com.opera.android.custom_views.StylingTextView
import java.util.Locale

class InfoMatchDetailsCollector(
    private val viewHolder: InfoMatchDetailsSubFragmentViewHolder,
) : (InfoState) -> Unit {

    override fun invoke(state: InfoState) {
        when (state) {
            is InfoState.Success -> {
                // The Success value is cast to MatchInfoModel, and any other type throws
                // ClassCastException.
                val infoMessages = buildInfoMessages(state.value as MatchInfoModel, viewHolder.itemView.resources)
                bindViews(infoMessages)
                viewHolder.itemView.isGone = false
            }

            is InfoState.Loading, is InfoState.Error, is InfoState.Init -> viewHolder.itemView.isGone = true
        }
    }

    private fun bindViews(infoMessages: List<InfoMessage>) {
        // Without this clear, each Success would append a second copy of every row.
        viewHolder.binding.root.removeAllViews()
        infoMessages.forEach { infoMessage ->
            val parent = viewHolder.binding.root
            // Inflating without attaching and then calling addView lets parent supply the row's
            // layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.info_match_item, parent, false)
            parent.addView(view)
            // All three child views are required. A missing one throws NullPointerException naming
            // the resource, after the incomplete row has already been added.
            val content = BindingViews.findChildViewById(R.id.content, view) as StylingTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.content)
                )
            val icon = BindingViews.findChildViewById(R.id.icon, view) as StylingImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
                )
            val title = BindingViews.findChildViewById(R.id.title, view) as StylingTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
                )
            content.text = infoMessage.text
            icon.setImageResource(infoMessage.iconResourceId)
            title.text = infoMessage.header
        }
    }

    private fun buildInfoMessages(info: MatchInfoModel, resources: Resources): List<InfoMessage> {
        val infoMessages = mutableListOf<InfoMessage>()
        // The kick-off row is always first. Referee, venue and spectators follow only for non-null
        // fields, so the list holds one to four messages.
        infoMessages.add(InfoMessage(
            R.drawable.clock,
            resources.getString(R.string.football_kick_off),
            info.date,
        ))
        info.referee?.let { referee ->
            infoMessages.add(InfoMessage(
                R.drawable.whistle,
                resources.getString(R.string.football_referee),
                referee,
            ))
        }
        info.stadium?.let { stadium ->
            infoMessages.add(InfoMessage(
                R.drawable.matches,
                resources.getString(R.string.football_venue),
                stadium,
            ))
        }
        info.attendance?.let { attendance ->
            infoMessages.add(InfoMessage(
                R.drawable.spectators,
                resources.getString(R.string.football_spectators),
                String.format(Locale.US, "%,d", attendance),
            ))
        }
        return infoMessages.toList()
    }

}
