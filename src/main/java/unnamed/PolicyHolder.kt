/*
 * Combines a small class with a companion object of unrelated static helpers. The class is both a
 * Compose snapshot mutation policy that compares by identity and a converter that turns a response
 * body into a Short. The URL helpers build on one another: parseUrl makes a java.net.URL, getHost2
 * falls back to java.net.URI, and matchesUrlDomain checks the resulting host with matchesDomain.
 * The distribution source is read once from assets into distSource, and getDistFlavor and
 * isGooglePlay rely on that cache. getSharedInstance reads ConsentSdkHolder.readyState at once,
 * while subscribe waits for it to be set.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Immutable
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function1
import kotlin.ranges.IntRange
import kotlinx.coroutines.yield
import okhttp3.ResponseBody
import com.usercentrics.sdk.ConsentSdk
import com.usercentrics.sdk.ConsentSdkHolder
import com.usercentrics.sdk.SdkLoadResult
import com.usercentrics.sdk.SdkNotInitializedException
import com.usercentrics.sdk.SdkStateException

/**
 * Kind 5 is the instance exposed as referentialPolicy, and it is the only kind toString names; any
 * other kind prints the default object string.
 */
@Immutable
open class PolicyHolder(val kind: Int) : androidx.compose.runtime.SnapshotMutationPolicy<Any?>,
    Converter<ResponseBody, Short> {

    /**
     * Values are equivalent only when they are the same reference, so an equal but distinct object
     * still counts as a change.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean {
        return a === b
    }

    /**
     * Reads the whole body as text and parses it as a Short; text that is not a number in the
     * Short range makes valueOf throw NumberFormatException.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Short {
        return java.lang.Short.valueOf(value.string())
    }

    override fun toString(): String {
        when (kind) {
            5 -> return "ReferentialEqualityPolicy"
        }
        return super.toString()
    }

    companion object {
        val referentialPolicy = PolicyHolder(5)
        val alternatePolicy = PolicyHolder(6)
        /**
         * Builds the text for an empty half-open range, for example from 3 until 3 gives "Random
         * range is empty: [3, 3).".
         */
        fun emptyRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [" + from + ", " + until + ")."
        }

        fun areIntsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        fun getFragmentColor(fragment: Fragment, colorRes: Int): Int {
            return ContextColors.getColor(fragment.requireContext(), colorRes)
        }

        @SuppressLint("JavaNetURIParseConstructor")
        @JvmStatic
        fun getHost2(urlString: String?): String? {
            if (urlString == null) return null
            // If no java.net.URL with a host can be built, the URI parser is tried next, and a URI
            // syntax error yields null.
            val url = parseUrl(urlString)
            if (url == null) {
                try {
                    return URI(urlString).host
                } catch (e: URISyntaxException) {
                    return null
                }
            }
            return url.host
        }

        @JvmStatic
        fun getDomain(url: String): String {
            var hostStart: Int
            val schemeIndex = url.indexOf("://")
            if (schemeIndex == -1) {
                hostStart = 0
            } else {
                hostStart = schemeIndex + 3
            }
            // The host ends at the first '/', '?' or '#' after hostStart, or at the end of the
            // string when none of them occurs.
            var hostEnd = url.indexOf('/', hostStart)
            val queryIndex = url.indexOf('?', hostStart)
            if (queryIndex != -1 && (hostEnd == -1 || queryIndex < hostEnd)) {
                hostEnd = queryIndex
            }
            val fragmentIndex = url.indexOf('#', hostStart)
            if (fragmentIndex != -1 && (hostEnd == -1 || fragmentIndex < hostEnd)) {
                hostEnd = fragmentIndex
            }
            if (hostEnd == -1) {
                hostEnd = url.length
            }
            val atIndex = url.indexOf('@', hostStart)
            if (atIndex >= hostStart && atIndex < hostEnd) {
                hostStart = atIndex + 1
            }
            if (url.startsWith("www.", hostStart)) {
                hostStart += 4
            }
            val portIndex = url.indexOf(':', hostStart)
            val domain =
                url.substring(hostStart, if (portIndex >= hostStart && portIndex < hostEnd) portIndex else hostEnd)
            return domain
        }

        @JvmStatic
        fun getSharedInstance(): ConsentSdk {
            val usercentricsClient = ConsentSdkHolder.instance
            val consentManagerWrapper = ConsentSdkHolder.readyState.value
            val unwrap =
                if (consentManagerWrapper != null) consentManagerWrapper.exceptionOrNull() else null
            val result = when {
                unwrap != null -> {
                    SdkLoadResult.Failure(unwrap)
                }
                usercentricsClient == null -> {
                    SdkLoadResult.Failure(SdkNotInitializedException())
                }

                consentManagerWrapper == null || consentManagerWrapper.isFailure -> {
                    SdkLoadResult.Failure(SdkStateException("Usercentrics is not ready, please ensure to invoke the shared instance inside 'Usercentrics.isReady'", null))
                }
                else -> {
                    SdkLoadResult.Success(usercentricsClient)
                }
            }
            // A failure is thrown as its stored error, so callers get either the ready client or
            // an exception.
            if (result is SdkLoadResult.Failure) {
                throw result.error
            } else if (result !is SdkLoadResult.Success) {
                throw InvalidEnumException(0)
            } else {
                return result.value
            }
        }

        /**
         * Holds the cached contents of the assets file; it stays null until readDistSource first
         * runs.
         */
        var distSource: String? = null

        fun getDistFlavor(context: Context): String {
            // Returns the second colon-separated field of the source; a source with no colon
            // throws ArrayIndexOutOfBoundsException.
            return readDistSource(context)!!.split(":").toTypedArray()[1]
        }

        @JvmStatic
        fun readDistSource(context: Context): String? {
            // The asset is read only on the first call; on IOException the fixed fallback is
            // stored instead, and its second field is google_play, so isGooglePlay then returns
            // true.
            if (distSource == null) {
                try {
                    distSource = IoUtils.readString(
                        context.getAssets().open("dist_source")
                    )
                } catch (e: IOException) {
                    val tag = AppLog.TAG
                    distSource = "global_es:google_play:m"
                }
            }
            return distSource
        }

        @JvmStatic
        fun readStream(instream: InputStream): ByteArray? {
            // Copies the stream in 16 KB chunks until read returns -1; an IOException part way
            // through discards what was read and returns null.
            val byteArrayOutputStream = ByteArrayOutputStream(16384)
            try {
                val buffer = ByteArray(16384)
                while (true) {
                    val read = instream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    byteArrayOutputStream.write(buffer, 0, read)
                }
                byteArrayOutputStream.flush()
                return byteArrayOutputStream.toByteArray()
            } catch (e: IOException) {
                return null
            }
        }

        @JvmStatic
        fun isGooglePlay(context: Context): Boolean {
            return "google_play" == getDistFlavor(context)
        }

        @JvmStatic
        fun matchesDomain(host: String, domain: String): Boolean {
            // An empty domain never matches, and a host equal to the domain always matches.
            // Otherwise the host must end with the domain on a label boundary: with domain
            // "example.com", the host "a.example.com" matches because '.' comes before the suffix,
            // but "badexample.com" fails because 'd' does. A domain that starts with '.' skips
            // that boundary check.
            if (!android.text.TextUtils.isEmpty(domain)) {
                if (!host.endsWith(domain)) {
                    return false
                } else if (host.length == domain.length) {
                    return true
                } else if (domain[0] != '.') {
                    if (host[(host.length - domain.length) - 1] != '.') {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun matchesUrlDomain(url: String, domain: String): Boolean {
            val host = getHost2(url)
            // An unparsable URL, or one with an empty host, never matches.
            if (android.text.TextUtils.isEmpty(host)) return false
            return matchesDomain(host!!, domain)
        }


        fun isFragmentInactive(fragment: Fragment): Boolean {
            // Any one of detached, not added or being removed makes the fragment count as
            // inactive.
            return fragment.isDetached || !fragment.isAdded || fragment.isRemoving
        }

        fun subscribe(onSuccess: (Any?) -> Unit, onFailure: (Any?) -> Unit) {
            val wrapper = ConsentSdkHolder.ReadyListener(onSuccess, onFailure)
            val asyncValue = ConsentSdkHolder.readyState
            val value = asyncValue.value
            // If the ready state already holds a result, the listener is invoked with it at once
            // on the calling thread; otherwise the listener is queued on the state's listeners.
            if (value != null) {
                wrapper.invoke(value)
            } else {
                asyncValue.listeners.add(wrapper)
            }
        }

        fun unwrapResponse(result: retrofit2.Response<*>): Any {
            val response = result.raw()
            val url = response.request.url.toString()
            // A successful response with a null body still throws. A failed one uses the error
            // body text, or the HTTP status message if there is no error body, and both cases
            // carry the request URL.
            if (response.isSuccessful) {
                return result.body() ?: throw ApiErrorException("Response body is null", url, result)
            }
            throw ApiErrorException(
                (result.errorBody()?.string() ?: result.raw().message)!!, url, result
            )
        }


        fun nextRandomInt(
            random: kotlin.random.Random.Default,
            range: kotlin.ranges.IntRange
        ): Int {
            val start = range.first
            val last = range.last
            val result: Int
            // nextInt takes an exclusive upper bound, so last + 1 would overflow when last is
            // Int.MAX_VALUE. That case is shifted down by one instead: for 5..Int.MAX_VALUE it
            // draws from [4, MAX) and adds 1. The full Int range uses plain nextInt().
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            } else if (last < Int.MAX_VALUE) {
                result = kotlin.random.Random.Default.nextInt(start, last + 1)
            } else if (start > Int.MIN_VALUE) {
                result = kotlin.random.Random.Default.nextInt(start - 1, last) + 1
            } else {
                result = kotlin.random.Random.Default.nextInt()
            }
            return result
        }

        @JvmStatic
        fun parseUrl(urlString: String?): URL? {
            var url: URL? = null
            try {
                if (urlString != null) {
                    url = URL(urlString)
                }
            } catch (ignore: Exception) {
            }

            if (url == null && urlString != null && !urlString.contains("://")) {
                try {
                    url = URL("http://$urlString")
                } catch (ignore: Exception) {
                }

            }
            // A URL that parsed but has an empty host is turned into null.
            return if (url == null || !android.text.TextUtils.isEmpty(url.host)) url else null
        }

        fun getOverflowName(overflow: Int): String {
            // Maps 1 to Clip, 2 to Ellipsis and 3 to Visible; any other value gives "Invalid".
            return if (areIntsEqual(overflow, 1)) "Clip" else if (areIntsEqual(overflow, 2)) "Ellipsis" else if (areIntsEqual(overflow, 3)) "Visible" else "Invalid"
        }

        @JvmStatic
        fun unsupported(): Nothing {
            throw UnsupportedOperationException()
        }

        suspend fun awaitOnEventLoop() {
            // The context check runs before yield() suspends to let other coroutines run, and
            // yield() throws if the job has been cancelled.
            FontUtils.ensureActive(coroutineContext)
            yield()
        }
    }
}
