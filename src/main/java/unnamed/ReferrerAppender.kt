package unnamed

import android.net.Uri

/** Tells a football page where the client came from: the preinstall referrer, when the device has a verified one. */
class ReferrerAppender {
    fun appendReferrer(url: String): String {
        val referrer = PreinstallInfo.getReferrer() ?: return url
        return Uri.parse(url).buildUpon().appendQueryParameter("referrer", referrer).build().toString()
    }
}
