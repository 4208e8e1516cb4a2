/*
 * Builds the football deep-link URIs under the op-news scheme: the home page, and a match page
 * carrying its id.
 */
package unnamed

import android.net.Uri

fun homeUri(): String = Uri.Builder()
    .scheme("op-news")
    .authority("football")
    .path("home")
    .build().toString()

fun matchUri(id: Long): Uri = Uri.Builder()
    .scheme("op-news")
    .authority("football")
    .appendPath("match")
    .appendQueryParameter("id", "$id")
    .build()
