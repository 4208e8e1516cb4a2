package unnamed

import com.opera.android.apexfootball.model.Match

/** Gets every list of subscribed matches the football service emits. */
interface TournamentsObserver : (List<Match>) -> Unit
