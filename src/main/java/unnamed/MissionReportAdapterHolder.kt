/*
 * Builds a Moshi adapter once, at construction, that reads and writes MissionReport values and
 * picks the concrete subtype from a "type" field in the JSON.
 */
package unnamed

import com.opera.shakewin.missions.domain.data.MissionReport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal class MissionReportAdapterHolder {

    @JvmField
    val adapter: JsonAdapter<MissionReport>

    init {
        val configBuilder = Moshi.Builder()

        // Each label is the exact string expected in the type field; decoding an unregistered
        // label fails, and so does encoding an unregistered subtype.
        val factory = PolymorphicJsonAdapterFactory.of(MissionReport::class.java, "type")
            .withSubtype(MissionReport.ReadArticle::class.java, "ReadArticle")
            .withSubtype(MissionReport.PlayVideo::class.java, "PlayVideo")
            .withSubtype(MissionReport.PostComment::class.java, "PostComment")
            .withSubtype(MissionReport.Like::class.java, "Like")
            .withSubtype(MissionReport.SendPost::class.java, "SendPost")
            .withSubtype(MissionReport.AppStay::class.java, "AppStay")
            .withSubtype(MissionReport.FootballSubscription::class.java, "FootballSubscription")
            .withSubtype(MissionReport.SetLocalCity::class.java, "SetLocalCity")
            .withSubtype(MissionReport.LogIn::class.java, "LogIn")
            .withSubtype(MissionReport.EnableNotificationPermission::class.java, "EnableNotificationPermission")

        configBuilder.add(factory)

        // The factory is added before build because the built Moshi uses only the factories it was
        // given.
        adapter = configBuilder.build().adapter(MissionReport::class.java)
    }
}
