package unnamed

import com.opera.android.apexfootball.oscore.data.api.model.Events

/** Turns the server's events into database rows. */
interface EventsNetworkConverter {
    fun convert(events: Events): List<Any?>
}
