/*
 * Wraps a url string; any use of it requires opting in to ExperimentalTextApi.
 */
package unnamed

import androidx.compose.ui.text.ExperimentalTextApi as ExperimentalApi

@ExperimentalApi
data class UrlAnnotation(val url: String)
