/*
 * Collects unrelated static helpers in the companion of one class, which itself acts both as a
 * JSON value parser and as a Task continuation that extracts a token. The helpers cover turning
 * failures into ShareError categories, hex digit decoding, building timed sources and sinks over
 * files, streams and sockets, running one SQLite statement, reclaiming a cancellable continuation,
 * the share dialog's attachment, upload and result handling, missing-field errors for
 * serialization and mapping multi-factor protos. Most methods stand alone; normalize builds on
 * toLowerCaseOrEmpty, toMultiFactorInfoList on toMultiFactorInfo, and handleActivityResult reports
 * through logShareResult. The only locking is the synchronized block in handleActivityResult.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

import android.content.Context
import kotlin.coroutines.Continuation as CoroutineContinuation
import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.appevents.k
import com.facebook.internal.a
import com.facebook.internal.c0
import com.facebook.internal.d0
import com.facebook.internal.p0
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzags
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.opera.android.EventDispatcher2
import com.opera.android.ShareHost.ShareSession.ShareDialogListener
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Locale
import java.util.UUID
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONException

/**
 * The class has no fields, so its instances differ only in the interface each caller uses them
 * through.
 */
class ShareUtils : ValueParser<Any>, Continuation<Any?, Any?> {

    /**
     * Delegates entirely to ValueReaders.readValue, passing the default through unchanged.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader2, default: Float): Any {
        return ValueReaders.readValue(reader, default)
    }

    /**
     * Reads the finished task's result and returns its token; a result that is not a TokenResult
     * fails the cast and throws.
     */
    override fun then(task: Task<Any?>): Any? {
        return (task.result as TokenResult).token
    }

    companion object {
        /**
         * Lowercase digits indexed by value, so HEX_DIGITS[11] is 'b'; hexDigitValue goes the
         * other way and also accepts uppercase.
         */
        @JvmField
        val HEX_DIGITS: CharArray = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f',
        )

        /**
         * Instance used where a ValueParser is needed.
         */
        @JvmField
        val VALUE_PARSER = ShareUtils()

        /**
         * Separate instance used where a Task continuation is needed.
         */
        @JvmField
        val TOKEN_CONTINUATION = ShareUtils()

        @JvmStatic
        fun toMultiFactorInfoList(protos: List<zzags>?): ArrayList<MultiFactorInfo> {
            // Null and empty inputs both give a new empty list, never null.
            if (protos.isNullOrEmpty()) return arrayListOf()
            val result = ArrayList<MultiFactorInfo>()
            for (proto in protos) {
                // Protos that toMultiFactorInfo cannot map, including null entries, are skipped
                // instead of failing the whole list.
                val info = toMultiFactorInfo(proto) ?: continue
                result.add(info)
            }
            return result
        }

        /**
         * Picks a category from the runtime type: a NoNetworkException is already a ShareError and
         * is returned as is, HTTP failures copy their status code into httpCode, wrapped failures
         * keep their own errorType, and anything unmatched becomes UNKNOWN.
         */
        @JvmStatic
        fun Throwable.toShareError(): ShareError =
            when (this) {
                is NoNetworkException -> this
                is UnknownHostException -> ShareError(this, ShareErrorType.UNKNOWN_HOST, 0)
                is HttpErrorException -> ShareError(this, ShareErrorType.HTTP_ERROR, 0).also { it.httpCode = statusCode }
                is WrappedException -> ShareError(this, errorType, 0)
                is UnexpectedException, is JSONException, is ParseException ->
                    ShareError(this, ShareErrorType.PARSE_ERROR, 0)
                is ConnectException -> ShareError(this, ShareErrorType.NETWORK_ERROR, 0)
                is SSLHandshakeException -> ShareError(this, ShareErrorType.SSL_ERROR, 0)
                is SocketTimeoutException -> ShareError(this, ShareErrorType.SOCKET_TIMEOUT, 0)
                else -> ShareError(this, ShareErrorType.UNKNOWN, 0)
            }

        /**
         * Accepts 0-9, a-f and A-F only; ':' and 'g' or 'G' are the characters just past '9' and
         * 'f' or 'F', so the upper bounds are exclusive. Any other character throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            val value: Int
            if ('0' <= c && c < ':') {
                // '7' has code 55, so 55 - 48 gives 7.
                value = c.code - 48
            } else if ('a' <= c && c < 'g') {
                // 'b' has code 98, so 98 - 87 gives 11.
                value = c.code - 87
            } else {
                if ('A' > c || c >= 'G') {
                    throw IllegalArgumentException(StringJoins.join("Unexpected hex digit: ", c))
                }
                // 'B' has code 66, so 66 - 55 gives 11, the same as lowercase.
                value = c.code - 55
            }
            return value
        }

        /**
         * Opens in append mode so existing bytes are kept; each sink gets its own fresh IoTimeout.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun File.appendingSink(): RealSink {
            return RealSink(FileOutputStream(this, true), IoTimeout())
        }

        @JvmStatic
        fun ByteSource.bufferSource(): BufferedByteSource = BufferedByteSource(this)

        @JvmStatic
        fun ByteSink.bufferSink(): BufferedByteSink = BufferedByteSink(this)

        @JvmStatic
        fun SQLiteConnection.execSql(sql: String) {
            // Steps the statement once and closes it in finally, so it is closed even when step
            // throws; rows after the first step are never read.
            val statement = prepare(sql)
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }

        // Reuses the continuation claimed from a dispatched one, or creates a new one.
        @JvmStatic
        fun tryResumeOrCancel(
            continuation: CoroutineContinuation<Any?>,
        ): CancellableContinuationImpl2<Any?> {
            // Anything that is not a CancellableContinuation2 has nothing to reclaim, so a fresh
            // one is built around it.
            if (continuation !is CancellableContinuation2<*>) return CancellableContinuationImpl2(1, continuation)
            var cancellableContinuation: CancellableContinuationImpl2<Any?>? = null
            // Repeats until the state is moved to taken: a null state is set directly, a
            // CancellableContinuationImpl2 is claimed by compareAndSet so a concurrent change
            // forces a re-read, taken and Throwable states are simply read again, and any other
            // state raises an error.
            loop@ while (true) {
                when (val state = CancellableContinuation2.stateUpdater.get(continuation)) {
                    null -> {
                        CancellableContinuation2.stateUpdater.set(continuation, ResumeStates.taken)
                        break@loop
                    }
                    is CancellableContinuationImpl2<*> -> {
                        if (CancellableContinuation2.stateUpdater.compareAndSet(continuation, state, ResumeStates.taken)) {
                            cancellableContinuation = state as CancellableContinuationImpl2<Any?>
                            break@loop
                        }
                    }
                    ResumeStates.taken -> {}
                    is Throwable -> {}
                    else -> error("Inconsistent state $state")
                }
            }
            // A claimed continuation that already completed with a resume token is detached and
            // replaced; otherwise its decision and state are reset to active and it is returned
            // for reuse.
            if (cancellableContinuation != null) {
                val state = CancellableContinuationImpl2.stateField.get(cancellableContinuation)
                if (state is CompletedState && state.resumeToken != null) {
                    cancellableContinuation.detach()
                } else {
                    CancellableContinuationImpl2.decisionField.set(cancellableContinuation, 536870911)
                    CancellableContinuationImpl2.stateField.set(cancellableContinuation, ActiveState)
                    return cancellableContinuation
                }
            }
            // Reached when nothing was claimed, as after a null state, or when the claimed
            // continuation was detached.
            return CancellableContinuationImpl2(2, continuation)
        }

        /**
         * Returns null when the content or its photo list is null. The result holds the d field of
         * each attachment in photo order, and c0.a receives the attachments only after that list
         * is built.
         */
        @JvmStatic
        fun getPhotoAttachments(
            photoContent: SharePhotoContent?,
            callId: UUID,
        ): ArrayList<Any?>? {
            val photos = photoContent?.v() ?: return null
            val attachments: List<c0.a> = photos
                .mapNotNull { photo ->
                    val bitmap: Bitmap?
                    val imageUri: Uri?
                    if (photo is SharePhoto) {
                        val sharePhoto = photo
                        bitmap = sharePhoto.c()
                        imageUri = sharePhoto.g()
                    } else {
                        bitmap = null
                        imageUri = null
                    }
                    // A bitmap wins over a Uri when a photo has both; photos with neither, or that
                    // are not SharePhoto, are dropped by mapNotNull.
                    if (bitmap != null) {
                        c0.b(callId, bitmap)
                    } else if (imageUri != null) {
                        c0.c(callId, imageUri)
                    } else {
                        null
                    }
                }
            val tokens: ArrayList<Any?> =
                ArrayList(CollectionsKt2.sizeOrDefault(attachments, 10))
            for (i in attachments) {
                tokens.add(i.d)
            }
            c0.a(attachments)
            return tokens
        }

        @JvmStatic
        fun getFileExtension(uri: Uri?): String? {
            if (uri == null) return null
            val path2: String = uri.toString()
            // Searches the whole Uri string and keeps the dot, so a string ending in photo.jpg
            // gives .jpg and one without any dot gives null.
            val index: Int = path2.lastIndexOf('.')
            return if (index == -1) {
                null
            } else {
                path2.substring(index)
            }
        }

        /**
         * Returns false when no pending call matches this result; otherwise it finishes that call,
         * reports cancel, error or success to the callback's listener and returns true.
         */
        @JvmStatic
        fun handleActivityResult(
            requestCode: Int,
            data: Intent?,
            callback: d93,
        ): Boolean {
            val requestId = d0.i(data)
            var pending: a? = null
            // Claims the pending call when it matches the returned call id and request code.
            if (requestId != null) {
                // The check of the pending call and the call to a.d.a(null) run under one lock on
                // a.d, so two results cannot both claim the same call.
                synchronized(a.d) {
                    val current: a? =
                        if (!CrashGuard.isCrashing(a::class.java)) {
                            try {
                                a.e
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(a::class.java, e)
                                null
                            }
                        } else {
                            null
                        }
                    if (current != null && current.a() == requestId) {
                        val currentRequestCode =
                            if (!CrashGuard.isCrashing(current)) {
                                try {
                                    current.a_4
                                } catch (e: Throwable) {
                                    CrashGuard.handleThrowable(current, e)
                                    0
                                }
                            } else {
                                0
                            }
                        if (currentRequestCode == requestCode) {
                            a.d.a(null)
                            pending = current
                        }
                    }
                }
            }
            // Without a claimed call the result is left to the caller, which gets false.
            val appCall = pending ?: return false
            val value = appCall.a()
            // A non-null file from c0.f for this call's id is deleted through FileTrees before the
            // outcome is examined.
            val file = c0.f(value, false)
            if (file != null) {
                FileTrees.delete(file)
            }
            // An error bundle is read only when the bundle from d0.h(data) contains an error key
            // or, if that bundle is null, when the intent has the ERROR_TYPE extra; a null data
            // intent counts as no error.
            val error: ReportableException? = if (data != null) {
                val errorBundle: Bundle? =
                    if (!CrashGuard.isCrashing(d0::class.java)) {
                        try {
                            val hasError =
                                if (!CrashGuard.isCrashing(d0::class.java)) {
                                    try {
                                        val b2 = d0.h(data)
                                        b2?.containsKey("error") ?: data.hasExtra("com.facebook.platform.status.ERROR_TYPE")
                                    } catch (e: Throwable) {
                                        CrashGuard.handleThrowable(d0::class.java, e)
                                        false
                                    }
                                } else {
                                    false
                                }
                            if (hasError) {
                                val b = d0.h(data)
                                // Uses the nested error bundle when d0.h(data) gives a bundle,
                                // otherwise passes all intent extras to d0.j.
                                if (b != null) b.getBundle("error") else data.extras
                            } else {
                                null
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(d0::class.java, e)
                            null
                        }
                    } else {
                        null
                    }
                d0.j(errorBundle)
            } else {
                null
            }
            if (error != null) {
                // A ps3 error is logged and reported as a cancel; any other error is logged with
                // its message and passed to onError.
                if (error is ps3) {
                    logShareResult("cancelled", null)
                    val dialogListener = callback.listener as ShareDialogListener?
                    if (dialogListener != null) {
                        dialogListener.onCancel()
                    }
                } else {
                    logShareResult("error", error.message)
                    val dialogListener2 = callback.listener as ShareDialogListener?
                    if (dialogListener2 != null) {
                        dialogListener2.onError(error)
                    }
                }
            } else {
                // Extras come straight from the intent unless d0.o accepts d0.n(data) and extras
                // exist, in which case the nested RESULT_ARGS bundle is used.
                val extras: Bundle? =
                    if (data != null) {
                        if (!CrashGuard.isCrashing(d0::class.java)) {
                            try {
                                val bridgeArgs = d0.n(data)
                                val extras = data.extras
                                if (!d0.o(bridgeArgs) || extras == null) extras else extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(d0::class.java, e)
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                // With no extras nothing reaches the listener, yet the method still returns true.
                if (extras != null) {
                    val gesture =
                        if (extras.containsKey("completionGesture")) {
                            extras.getString("completionGesture")
                        } else {
                            extras.getString("com.facebook.platform.extra.COMPLETION_GESTURE")
                        }
                    val dialogListener3 = callback.listener as ShareDialogListener?
                    if (gesture == null || "post".equals(gesture, ignoreCase = true)) {
                        if (extras.containsKey("postId")) {
                            extras.getString("postId")
                        } else if (extras.containsKey("com.facebook.platform.extra.POST_ID")) {
                            extras.getString("com.facebook.platform.extra.POST_ID")
                        } else {
                            extras.getString("post_id")
                        }
                        val context: Context = com.facebook.FacebookSdk.getApplicationContext()
                        val logger = k(context, null)
                        // Logs the same event as logShareResult with a fixed succeeded outcome and
                        // no error message, and only when event logging is enabled.
                        val parameters = JsonEventAdapter.singleStringBundle("fb_share_dialog_outcome", "succeeded")
                        if (EventLoggingSettings.isEnabled()) {
                            logger.f(parameters, "fb_share_dialog_result")
                        }
                        // The owner's pendingShare is cleared before ShareResultEvent is
                        // dispatched; both steps are skipped when the callback has no listener.
                        if (dialogListener3 != null) {
                            dialogListener3.parent.owner.pendingShare = null
                            EventDispatcher2.dispatch(ShareResultEvent(CodeRef.SUCCEEDED))
                        }
                    } else if ("cancel".equals(gesture, ignoreCase = true)) {
                        logShareResult("cancelled", null)
                        if (dialogListener3 != null) {
                            dialogListener3.onCancel()
                        }
                    } else {
                        // Any gesture other than post or cancel is reported as an UnknownError.
                        val unknownError =
                            ReportableException("UnknownError")
                        logShareResult("error", unknownError.message)
                        if (dialogListener3 != null) {
                            dialogListener3.onError(unknownError)
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun AssertionError.isGetsockNameError(): Boolean {
            // True only when a cause exists and the message contains the getsockname text; a null
            // message yields false.
            return cause != null &&
                (message?.contains("getsockname failed") ?: false)
        }

        @JvmStatic
        fun logShareResult(outcome: String, errorMessage: String?) {
            val context: Context = com.facebook.FacebookSdk.getApplicationContext()
            val logger = k(context, null)
            val parameters = JsonEventAdapter.singleStringBundle("fb_share_dialog_outcome", outcome)
            if (errorMessage != null) {
                parameters.putString("error_message", errorMessage)
            }
            if (EventLoggingSettings.isEnabled()) {
                logger.f(parameters, "fb_share_dialog_result")
            }
        }

        @JvmStatic
        fun toLowerCaseOrEmpty(
            value: String?,
        ): String {
            // Locale.ENGLISH keeps the lowercasing independent of the device locale; null becomes
            // the empty string.
            return "${value?.lowercase(Locale.ENGLISH) ?: ""}"
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: p0?,
        ): GraphRequest {
            // Scheme checks ignore case; both accepted forms POST a single file parameter to
            // me/staging_resources.
            val path = imageUri.path
            val isFile = "file".equals(imageUri.scheme, ignoreCase = true)
            val method = RequestMethod.POST
            if (isFile && path != null) {
                // ParcelFileDescriptor.open throws FileNotFoundException when the path cannot be
                // opened, which this method declares.
                val descriptor = ParcelFileDescriptor.open(File(path), 268435456)
                val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", resource)
                return GraphRequest(accessToken, "me/staging_resources", parameters, method, callback, 32)
            }
            // A file Uri with a null path also reaches this check and fails it, as does any scheme
            // other than content.
            if (!"content".equals(imageUri.scheme, ignoreCase = true)) {
                throw ReportableException("The image Uri must be either a file:// or content:// Uri")
            }
            val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri)
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            return GraphRequest(accessToken, "me/staging_resources", parameters, method, callback, 32)
        }

        @JvmStatic
        fun normalize(
            value: String?,
        ): String {
            // Lowercases first, then trims every character at or below space from both ends, so '
            // Post\n' becomes 'post' and null gives the empty string.
            return "${toLowerCaseOrEmpty(value)}".trim { it <= ' ' }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.socketSink(): SocketSink {
            // One SocketTimeout is handed to both the raw sink and its SocketSink wrapper, so both
            // share the same timeout object.
            val timeout = SocketTimeout(this)
            val sink = RealSink(getOutputStream(), timeout)
            return SocketSink(timeout, sink)
        }

        /**
         * Opens with append set to false, so existing content is truncated; otherwise the same as
         * appendingSink.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun File.overwritingSink(): RealSink {
            return RealSink(FileOutputStream(this, false), IoTimeout())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.socketSource(): SocketSource {
            // As in socketSink, one SocketTimeout is shared by the RealSource and the SocketSource
            // that wraps it.
            val timeout = SocketTimeout(this)
            val source = RealSource(getInputStream(), timeout)
            return SocketSource(timeout, source)
        }

        /**
         * Unlike the other sources and sinks here, this uses the shared IoTimeout.SHARED instance
         * rather than a fresh one.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun File.fileSource(): RealSource = RealSource(FileInputStream(this), IoTimeout.SHARED)

        @JvmStatic
        fun InputStream.streamSource(): RealSource = RealSource(this, IoTimeout())

        /**
         * Never returns: it always throws mk7 built from descriptor.h() and the collected list.
         * Word i of each mask covers field indices i*32 to i*32+31, and seenArray must be at least
         * as long as goldenMaskArray.
         */
        @JvmStatic
        fun throwArrayMissingFieldException(
            seenArray: IntArray,
            goldenMaskArray: IntArray,
            descriptor: SerialDescriptor,
        ) {
            val missingFields = ArrayList<String>()
            val length = goldenMaskArray.size
            for (i in 0 until length) {
                // A field is missing when its golden bit is set and its seen bit is not: golden
                // 0b1011 and seen 0b0001 give 0b1010, so word 1 reports indices 33 and 35.
                var missingFieldsMask = goldenMaskArray[i] and seenArray[i].inv()
                if (missingFieldsMask != 0) {
                    for (j in 0 until 32) {
                        if ((missingFieldsMask and 1) != 0) {
                            missingFields.add(descriptor.e(i * 32 + j))
                        }
                        // ushr shifts in zeros, so bit 31 of a negative mask is examined like any
                        // other bit.
                        missingFieldsMask = missingFieldsMask ushr 1
                    }
                }
            }
            throw mk7(descriptor.h(), missingFields)
        }

        /**
         * Single-word form for at most 32 fields: golden 0b0110 and seen 0b0100 leave 0b0010, so
         * only index 1 is passed to descriptor.e before mk7 is thrown.
         */
        @JvmStatic
        fun throwMissingFieldException(
            seenMask: Int,
            goldenMask: Int,
            descriptor: SerialDescriptor,
        ) {
            val missingFields = ArrayList<String>()
            var missingFieldsMask = goldenMask and seenMask.inv()
            var i = 0
            while (i < 32) {
                if ((missingFieldsMask and 1) != 0) {
                    missingFields.add(descriptor.e(i))
                }
                missingFieldsMask = missingFieldsMask ushr 1; ++i
            }
            throw mk7(descriptor.h(), missingFields)
        }

        /**
         * Never returns: it always throws SQLException, so code 5 with detail locked gives 'Error
         * code: 5, message: locked', and a null detail drops the message part.
         */
        @JvmStatic
        fun SqliteException(statusCode: Int, detail: String?) {
            val message = buildString {
                append("Error code: $statusCode")
                if (detail != null) {
                    append(", message: $detail")
                }
            }
            throw SQLException(message)
        }

        /**
         * Tries offer first and returns at once unless it gives SendResult.Failure; only then is
         * BlockingSendTask run through Blocking.run in an empty coroutine context.
         */
        @JvmStatic
        fun Outbox.sendBlocking(element: Any?) {
            val result = offer(element)
            if (result !is SendResult.Failure) {
                result as Unit
            } else {
                (Blocking.run(EmptyCoroutineContext, BlockingSendTask(this, element, null)) as SendResult).holder
            }
        }

        /**
         * Returns null for a null proto or one with neither a non-empty zze() nor a non-null
         * zzb(). A non-empty zze() makes a PhoneMultiFactorInfo and takes priority over zzb(); the
         * Preconditions calls repeat the conditions each branch already tested.
         */
        @JvmStatic
        fun toMultiFactorInfo(proto: zzags?): MultiFactorInfo? {
            val info = proto ?: return null
            return when {
                !TextUtils.isEmpty(info.zze()) ->
                    PhoneMultiFactorInfo(
                        info.zzd(),
                        info.zzc(),
                        info.zza(),
                        Preconditions.checkNotEmpty(info.zze()),
                    )
                info.zzb() != null ->
                    TotpMultiFactorInfo(
                        info.zzd(),
                        info.zzc(),
                        info.zza(),
                        Preconditions.checkNotNull(info.zzb(), "totpInfo cannot be null."),
                    )
                else -> null
            }
        }
    }
}
