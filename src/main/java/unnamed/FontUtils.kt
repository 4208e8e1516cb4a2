/*
 * Builds Android typefaces from a family and weight for FontResolver, answers FileMoveChecker by
 * asking DexFile through reflection whether a path still needs optimization, and offers stateless
 * static helpers for coroutine jobs, reading text, searching and formatting. A family request goes
 * from createFontTypeface, which may add a weight suffix to the name, into the companion
 * createTypeface. If the suffixed family resolves to a platform default, it falls back to the
 * plain family. The opt-in is needed because Job.getCancellationException and the three-argument
 * Job.invokeOnCompletion are internal coroutine APIs.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

import android.graphics.Typeface
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class FontUtils : FontResolver, FileMoveChecker {

    /**
     * Returns the negation of DexFile.isDexOptNeeded for file's path, called statically through
     * reflection. A missing DexFile class is logged and yields false, while a failed invocation is
     * rethrown wrapped in ReflectionException.
     */
    override fun isMoved(owner: Any?, file: File, optimizedFile: File): Boolean {
        return try {
            val dexFileClass = Class.forName("dalvik.system.DexFile")
            val path = file.path
            val method = ReflectionHelper.getMethod(dexFileClass, "isDexOptNeeded", String::class.java)
            val isDexOptNeeded = try {
                Boolean::class.javaObjectType.cast(method.invoke(null, path))
            } catch (e: Exception) {
                throw ReflectionException(
                    "Failed to invoke static method isDexOptNeeded on type $dexFileClass", e
                )
            }
            !isDexOptNeeded!!
        } catch (e: ClassNotFoundException) {
            Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
            false
        }
    }

    override fun createDefaultTypeface(
        weight: FontWeight,
        style: Int
    ): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun createFontTypeface(
        fontFamily: LabeledString,
        weight: FontWeight,
        style: Int
    ): Typeface {
        var name = fontFamily.name
        // Integer division buckets the weight into hundreds: 300 gives 3 and adds -light, 500 adds
        // -medium, and 400, 600, 700 and weights of 1100 and up keep the bare name.
        name = when (weight.weight / 100) {
            in 0..1 -> "$name-thin"
            in 2..3 -> "$name-light"
            4 -> name // Normal
            5 -> "$name-medium"
            in 6..7 -> name // SemiBold, Bold
            in 8..10 -> "$name-black"
            else -> name
        }
        var typeface: Typeface? = null
        if (name.isNotEmpty()) {
            val weightedTypeface = createTypeface(name, weight, style)
            // Only use the weighted family when the platform did not fall back to a default typeface.
            if (weightedTypeface != Typeface.create(
                    Typeface.DEFAULT,
                    TypefaceStyleResolver.getTypefaceStyle(weight, style)
                )
                && weightedTypeface != createTypeface(null, weight, style)
            ) {
                typeface = weightedTypeface
            }
        }
        // When the suffixed family was rejected or never tried, the unsuffixed family name is used
        // with the same weight and style.
        return typeface ?: createTypeface(fontFamily.name, weight, style)
    }

    companion object {

        @JvmStatic
        fun createJob(): CompletableJob {
            // Creates a new active job with no parent.
            return Job(null)
        }

        /**
         * Returns the index of [value] in the sorted [array], or -(insertion point + 1) when absent.
         */
        @JvmStatic
        fun binarySearch(array: IntArray, value: Int): Int {
            // An empty array makes high -1, so the loop is skipped and -1 is returned, meaning
            // insertion point 0.
            var high = array.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift halves the sum correctly even when low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (value > midValue) {
                    low = mid + 1
                    continue
                }
                // Here value is not greater than midValue, so this holds only on equality. With
                // duplicates, any matching index may be returned.
                if (value >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            // low is the insertion point. Searching 4 in [1, 3, 5]: mid 1 moves low to 2, then mid
            // 2 moves high to 1, so -3 is returned.
            return -(low + 1)
        }

        @JvmStatic
        fun throwIfNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun createTypeface(
            familyName: String?,
            weight: FontWeight,
            style: Int
        ): Typeface {
            // If there's no family specified, and the font weight and style are the
            // same as what the DEFAULT typeface has, then DEFAULT is what we'll use.
            if (
                style == 0
                && weight == FontWeight.Normal
                && (familyName == null || familyName.isEmpty())
            ) {
                return Typeface.DEFAULT
            }

            val desiredTypefaceStyle = TypefaceStyleResolver.getTypefaceStyle(weight, style)

            val typeface = if (familyName == null || familyName.isEmpty()) {
                // If there's no family specified, just use normal font for the style.
                Typeface.defaultFromStyle(desiredTypefaceStyle)
            } else {
                // For this one, construct a new typeface with the family & style.
                Typeface.create(familyName, desiredTypefaceStyle)
            }

            return typeface
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            val job = context[Job]
            if (job != null && !job.isActive) {
                // Throws for a cancelled job and also for a completed one, since isActive is false
                // in both cases. A context without a Job never throws.
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun forEachLine(reader: BufferedReader, action: (String) -> Unit) {
            // useLines closes the reader after the last line, even when action throws.
            reader.useLines { lines -> lines.forEach(action) }
        }

        @JvmStatic
        fun minDimension(bounds: IntArray): Int {
            // Takes the smaller of index 2 minus index 0 and index 3 minus index 1, e.g. [0, 0,
            // 100, 40] gives 40. The array needs at least four elements.
            return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1])
        }

        @JvmStatic
        fun hexAddress(obj: Any): String {
            // Uses the identity hash, so an overridden hashCode does not change the result.
            // Distinct objects can still share a value.
            return Integer.toHexString(System.identityHashCode(obj))
        }

        @JvmStatic
        fun getJob(context: CoroutineContext): Job {
            return context[Job]
                ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        @JvmStatic
        fun invokeOnCompletion(job: Job, node: CompletionNode): DisposableHandle {
            // invokeImmediately is true, so if the job is already in the state the handler waits
            // for, node runs during this call. The returned handle removes the handler.
            return job.invokeOnCompletion(node.onCancelling, true, node::invoke)
        }

        @JvmStatic
        fun isActive(context: CoroutineContext): Boolean {
            // Unlike getJob, a missing Job counts as active instead of failing.
            return context[Job]?.isActive ?: true
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            // Copies in 8192-char chunks until read returns -1. The reader is not closed here.
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            return if (continuation.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") {
                continuation.toString()
            } else {
                // toString() of arbitrary continuations may throw; fall back to the class name.
                runCatching { "$continuation@${hexAddress(continuation)}" }
                    .getOrElse { "${continuation.javaClass.name}@${hexAddress(continuation)}" }
            }
        }
    }
}
