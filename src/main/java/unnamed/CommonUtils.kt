/*
 * Collects unrelated static helpers in a companion object: a calendar day count, a run-length
 * penalty over a ZXing ByteMatrix, a float cube-root estimate, parent-directory creation, tagged
 * error logging, bounded reads of system properties, and a Compose remember-and-save routine that
 * drives the Composer's remembered slots directly. The helpers read no shared state and can be
 * called in any order. The instance side implements MapFactory and FileMoveChecker, the latter by
 * reflectively calling a static optimizedPathFor(File, File) on the class of the given object and
 * testing whether the returned path exists.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateRegistry
import com.google.zxing.qrcode.encoder.ByteMatrix
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

import android.util.Log
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date

class CommonUtils : MapFactory, FileMoveChecker {

    companion object {

        @JvmStatic
        fun newJob(): CompletableJob = Job()

        @JvmField
        val defaultFlag = BooleanState(false)

        @JvmField
        val lock = Any()

        @JvmStatic
        fun createEmptyHolder(): ValueHolder<Any?> = ValueHolder()

        @JvmStatic
        fun daysBetween(beforeDate: Date, afterDate: Date): Int {
            val beforeCalendar = Calendar.getInstance()
            beforeCalendar.time = beforeDate
            val afterCalendar = Calendar.getInstance()
            afterCalendar.time = afterDate
            val beforeDay = beforeCalendar[Calendar.DAY_OF_YEAR]
            val beforeYear = beforeCalendar[Calendar.YEAR]
            val afterDay = afterCalendar[Calendar.DAY_OF_YEAR]
            val afterYear = afterCalendar[Calendar.YEAR]
            if (beforeYear == afterYear) {
                return afterDay - beforeDay
            } else {
                var leapDays = 0
                for (i in beforeYear until afterYear) {
                    // Gregorian rule: divisible by 4 but not by 100, or divisible by 400, so 2000
                    // counts 366 days and 1900 counts 365.
                    leapDays += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                        366
                    } else {
                        365
                    }
                }
                return leapDays + (afterDay - beforeDay)
            }
        }

        /** A set that holds its elements weakly: an element no one else keeps drops out. */
        @JvmStatic
        fun <T> newWeakSet(): MutableSet<T> = java.util.Collections.newSetFromMap(java.util.WeakHashMap<T, Boolean>())

        @JvmStatic
        fun withTagPrefix(tag: String?): String =
            "SecurityComp10105310: " + tag

        // Adds (run length - 2) for every run of five or more equal cells.
        @JvmStatic
        fun computePenaltyScore(data: ByteMatrix, invert: Boolean): Int {
            // With invert true the outer loop walks rows over height and reads array[row][column];
            // with invert false it walks columns over width.
            val dim1Size = if (invert) data.height else data.width
            val dim2Size = if (invert) data.width else data.height
            val matrix = data.array

            var score = 0

            for (dim1 in 0 until dim1Size) {
                // Starting color at -1 means the first cell either starts a new run or, if it is
                // also -1, raises runLength from 0 to 1, so each line begins with a run of length
                // 1.
                var color = (-1).toByte()
                var runLength = 0

                for (dim2 in 0 until dim2Size) {
                    val current = if (invert) matrix[dim1][dim2] else matrix[dim2][dim1]
                    if (current == color)
                        runLength++
                    else {
                        // A run is scored only when it ends; a run of 6 adds 4.
                        if (runLength >= 5) {
                            runLength -= 2
                            score += runLength
                        }
                        color = current
                        runLength = 1
                    }
                }

                // A run that reaches the end of the line never hits the else branch, so it is
                // scored here.
                if (runLength >= 5)
                    score += runLength - 2
            }

            return score
        }

        @JvmStatic
        @Throws(IOException::class)
        fun ensureParentDirectory(file: File) {
            // canonicalFile resolves "." and ".." and may itself throw IOException; parentFile is
            // null for a filesystem root.
            val parent = file.canonicalFile.parentFile
                ?: throw IOException("Unable to create parent directories of $file")

            if (parent.exists()) {
                return
            } else {
                // The mkdirs result is ignored; checking isDirectory afterwards also accepts a
                // directory that another thread or process created in the meantime.
                parent.mkdirs()
                if (!parent.isDirectory) {
                    throw IOException("Unable to create parent directories of $file")
                }
            }
        }

        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            // A null msg is logged as the text "null".
            Log.e(withTagPrefix(tag), msg.toString())
        }

        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun copyList(src: AnimationVector): AnimationVector {
            val copy = src.newVector()

            val size = copy.size

            for (i in 0 until size) {
                copy[i] = src[i]
            }
            return copy
        }

        // Initial estimate from the float's bit pattern, refined by two iterations.
        @JvmStatic
        fun approximateCubeRoot(x: Float): Float {
            val bits = x.toRawBits().toLong()
            val isolated = bits and 0x1FFFFFFFFL
            val intitialGuess = Float.fromBits(isolated.floorDiv(3).toInt() + 709952852)
            val halleyAttempt = intitialGuess - (intitialGuess - x / (intitialGuess * intitialGuess)) * 0.33333334f
            return halleyAttempt - (halleyAttempt - x / (halleyAttempt * halleyAttempt)) * 0.33333334f
        }

        @JvmStatic
        fun unsavableTypeMessage(value: Any): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default " +
                "implementation only supports types which can be stored inside the Bundle. " +
                "Please consider implementing a custom Saver for this class and pass it to " +
                "rememberSaveable()."

        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun rememberSaveableValue(
            inputs: Array<out Any?>,
            saver: CallbackAdapter3,
            init: () -> Any,
            composer: Composer,
        ): Any {
            // The key comes from the compound key hash in base 36, so it follows the call's
            // position in the composition; a different position yields a different key and nothing
            // restored.
            val key = composer.compoundKeyHash.toString(36)
            val registry = composer.consume(LocalSaveableStateRegistry)
            var holder = composer.rememberedValue()
            if (holder === Composer.Empty) {
                val restored = registry?.consumeRestored(key)?.let { (saver.secondary as (Any?) -> Any?)(it) }
                val newHolder = SaveableHolder(saver, registry, key, restored ?: init(), inputs)
                composer.updateRememberedValue(newHolder)
                holder = newHolder
            }
            holder as SaveableHolder

            // The stored value is reused only when inputs match element by element; changed inputs
            // or a null stored value fall back to init().
            val value = (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()
            // Boolean or does not short-circuit like ||, so every changed call runs and takes its
            // slot even after invalid is already true.
            var invalid = composer.changedInstance(holder)
            invalid = invalid or composer.changedInstance(saver)
            invalid = invalid or composer.changedInstance(registry)
            invalid = invalid or composer.changed(key)
            invalid = invalid or composer.changedInstance(value)
            invalid = invalid or composer.changedInstance(inputs)
            // The second slot holds the update action, rebuilt on first composition or when any
            // tracked argument changed.
            var entry = composer.rememberedValue()
            if (invalid || entry === Composer.Empty) {
                entry = StateUpdateAction(
                    holder,
                    saver,
                    registry,
                    key,
                    value,
                    inputs
                )
                composer.updateRememberedValue(entry)
            }
            // Recorded as a side effect, it runs after the composition is applied, on every
            // composition and not only when rebuilt.
            composer.recordSideEffect(entry as () -> Unit)
            return value
        }

        @JvmStatic
        fun getLongProperty(
            default: Long,
            min: Long,
            max: Long,
            name: String,
        ): Long {
            val result = try {
                System.getProperty(name)
            } catch (notPermitted: SecurityException) {
                null
            }

            val property = result ?: return default
            val value = property.toLongOrNull()
                ?: error("System property '$name' has unrecognized value '$property'")
            check(value in min..max) {
                "System property '$name' should be in range $min..$max, but is '$value'"
            }
            return value
        }

        @JvmStatic
        fun getIntProperty(
            name: String,
            default: Int,
            min: Int = 1,
            max: Int = Int.MAX_VALUE,
        ): Int =
            getLongProperty(
                default.toLong(),
                min.toLong(),
                max.toLong(),
                name
            ).toInt()

        @JvmStatic
        fun throwPolymorphicError(type: String?, baseClass: kotlin.reflect.KClass<*>): Nothing {
            val registry =
                "in the scope of '" + baseClass.simpleName + "'"
            throw InvalidArgumentException(
                if (type == null) {
                    "Class discriminator was missing and no default polymorphic serializers were registered $registry"
                } else {
                    "Class '" + type + "' is not registered for polymorphic serialization $registry" + "." +
                        "\nMark the base class as 'sealed' or register the serializer explicitly."
                }
            )
        }
    }

    /**
     * Looks up optimizedPathFor(File, File) on fieldMap's runtime class and invokes it with a null
     * receiver, so it must be static; second is passed before first. Failures of invoke or of the
     * String cast are wrapped in ReflectionException, while a failing lookup propagates unwrapped.
     * The result is whether the returned path exists.
     */
    override fun isMoved(
        fieldMap: Any,
        second: File?,
        first: File?
    ): Boolean {
        val mapClazz: Class<*> = fieldMap.javaClass
        val method = ReflectionHelper.getMethod(
            mapClazz, "optimizedPathFor",
            File::class.java, File::class.java
        )
        val result: String? = try {
            val res = method.invoke(null, second, first)
            String::class.java.cast(res)
        } catch (ex: Exception) {
            throw ReflectionException("Failed to invoke static method optimizedPathFor on type $mapClazz", ex)
        }
        return File(result).exists()
    }

    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    override fun createEmptyMap(): MutableMap<Any, Any> = LinkedHashMap()
}
