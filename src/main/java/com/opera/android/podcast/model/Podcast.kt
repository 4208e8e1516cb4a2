/*
 * Immutable, parcelable podcast entry built from a news item's fields plus a JSON object whose
 * keys come from an ApiSource. fromJson reads the audio URL, duration and category fields through
 * those keys and falls back to the news title. It checks the icon list with validateIcons and
 * returns null instead of throwing when a required value is missing or invalid.
 */
package com.opera.android.podcast.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiSource

@Parcelize
data class Podcast(
    val id: String,
    val title: String,
    val icons: List<String>,
    val audioUrl: String,
    val source: String?,
    val categoryId: String,
    val categoryName: String,
    val duration: Long,
    val requestId: String,
    val infraFeedback: String?,
    val shareUrl: String?,
    val timestamp: Long?,
    val highlightTitle: String?,
    val theme: String?,
) : Parcelable {
    companion object {
        @Throws(JSONException::class)
        fun validateIcons(icons: List<String>) {
            if (icons.isEmpty() || icons.any { it.isEmpty() }) {
                throw JSONException("Contains invalid icons$icons")
            }
        }

        @JvmStatic
        fun fromJson(
            newsEntryId: String,
            newsTitle: String,
            icons: List<String>,
            source: String?,
            requestId: String,
            infraFeedback: String?,
            jsonObject: JSONObject,
            timestamp: Long?,
            apiSource: ApiSource,
        ): Podcast? {
            try {
                // The news API delivers the audio URL as the first element of an array
                val audioUrl = if (apiSource == ApiSource.NEWS_API) {
                    val arr = jsonObject.optJSONArray(apiSource.audioUrlKey)
                    // A missing array yields null, and a missing first element yields an empty
                    // string; only index 0 is read, so ["", "b"] is rejected below.
                    arr?.optString(0)
                } else {
                    jsonObject.optString(apiSource.audioUrlKey)
                }
                // Checked before any required key is read, so a blank or absent audio URL rejects
                // the entry without further parsing.
                if (audioUrl.isNullOrBlank()) {
                    return null
                }
                // getLong and getString throw JSONException when the key is absent or not
                // convertible, and the catch below maps that to null.
                val duration: Long = jsonObject.getLong(apiSource.durationKey)
                val categoryId: String = jsonObject.getString(apiSource.categoryIdKey)
                val categoryName: String = jsonObject.getString(apiSource.categoryNameKey)
                var title: String = jsonObject.optString(apiSource.titleKey)
                if (title.isEmpty()) {
                    title = newsTitle
                }
                // optString returns an empty string for an absent key, so these three optional
                // fields are never null here.
                val shareUrl = jsonObject.optString(apiSource.shareUrlKey)
                val highlightTitle: String? = jsonObject.optString(apiSource.highlightTitleKey)
                val theme: String? = jsonObject.optString(apiSource.themeKey)
                // Runs after all fields are read, so an icon failure discards an otherwise
                // complete parse.
                validateIcons(icons)
                return Podcast(newsEntryId, title, icons, audioUrl, source, categoryId, categoryName,
                    duration, requestId, infraFeedback, shareUrl, timestamp, highlightTitle, theme)
            } catch (e: JSONException) {
                return null
            }
        }
    }
}
