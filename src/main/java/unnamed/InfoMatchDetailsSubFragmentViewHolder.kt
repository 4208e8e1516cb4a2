package unnamed

import android.view.View
import com.opera.android.apexfootball.databinding.InfoMatchDetailsBinding

/** The match info tab's details section (layout info_match_details), as InfoMatchDetailsCollector fills it. */
abstract class InfoMatchDetailsSubFragmentViewHolder {
    abstract val itemView: View
    abstract val binding: InfoMatchDetailsBinding
}
