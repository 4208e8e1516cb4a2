package com.opera.android.news.social.media.widget

/**
 * The shared video chat's header (MultiListenerAdapter.onRefresh): it refreshes only while it has a session.
 * Only the members that the refresh calls are known of it.
 */
interface HeaderController {
    val session: Any?

    fun refresh()
}
