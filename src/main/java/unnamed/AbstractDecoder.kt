/*
 * Combines a kotlinx.serialization decoder base with SQLite insert helpers and two static text
 * utilities. Subclasses supply the byte, short, int and long reads. Every element read forwards to
 * the matching value read and ignores the descriptor and index, so values come out strictly in
 * call order. Structures and inline values are read through this same object. String, float,
 * double, boolean, char and enum reads throw unless a subclass overrides them. insert builds a
 * statement from createQuery, fills it through writeValue and runs it once.
 */
package unnamed

import android.text.TextUtils
import androidx.room.util.getLastInsertedRowId
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

@OptIn(ExperimentalSerializationApi::class)
public abstract class AbstractDecoder() : Decoder, CompositeDecoder {

    /**
     * The Int argument is discarded, so this builds the same object as the no-argument
     * constructor.
     */
    public constructor(ignored: Int) : this()

    public companion object {
        // Joins all lines without separators; whatever was read before an I/O failure is returned
        @JvmStatic
        public fun readToString(stream: InputStream): String {
            val builder = StringBuilder()
            try {
                // use closes the reader, and with it the wrapped stream, whether the loop ends
                // normally or throws; the reader decodes with the platform default charset.
                BufferedReader(InputStreamReader(stream)).use { reader ->
                    while (true) {
                        // readLine strips line terminators, so input "a\nb\n" yields "ab".
                        val line = reader.readLine() ?: break
                        builder.append(line)
                    }
                }
            } catch (e: IOException) {
            }
            return builder.toString()
        }

        // Hashes the UTF-8 bytes of the text and returns them as hex, or null for empty input or on failure
        @JvmStatic
        public fun digest(text: String?, algorithm: String?, upperCase: Boolean): String? {
            // isEmpty is also true for null text, which is why the !! below cannot throw.
            if (TextUtils.isEmpty(text)) return null
            val hash: ByteArray = try {
                val bytes = text!!.toByteArray(Charsets.UTF_8)
                // An unknown or unsupported algorithm name throws here, and the catch turns that
                // into a null result.
                val instance = MessageDigest.getInstance(algorithm)
                instance.reset()
                instance.update(bytes)
                instance.digest()
            } catch (e: Exception) {
                return null
            }
            // Each byte becomes exactly two hex characters, so the capacity is exact.
            val builder = StringBuilder(hash.size * 2)
            for (b in hash) {
                // The mask undoes sign extension: byte 0xA7 is -89 as an Int, -89 shr 4 is -6, and
                // -6 and 0xf is 10, giving 'a'; the low nibble is 7, so the pair is "a7", or "A7"
                // in upper case.
                var high = Character.forDigit((b.toInt() shr 4) and 0xf, 16)
                var low = Character.forDigit(b.toInt() and 0xf, 16)
                if (upperCase) {
                    high = Character.toUpperCase(high)
                }
                builder.append(high)
                if (upperCase) {
                    low = Character.toUpperCase(low)
                }
                builder.append(low)
            }
            return builder.toString()
        }
    }

    // ============ Primitive Reads ============

    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long

    // ============ Other abstract functions ============

    public abstract fun readFloat(field: FloatColumn): Float
    public abstract fun writeFloat(column: FloatColumn, float: Float)

    @Throws(IOException::class)
    public abstract fun writeBytes(v: ByteArray, off: Int, len: Int)

    public abstract fun writeValue(statement: SQLiteStatement, value: Any?)
    public abstract fun createQuery(): String
    public abstract fun close()

    // ============ Insertion ============

    public fun insert(connection: SQLiteConnection, entity: Any?) {
        // A null entity writes nothing and no statement is prepared.
        if (entity == null) return
        val statement = connection.prepare(createQuery())
        try {
            writeValue(statement, entity)
            statement.step()
        } finally {
            // The statement is closed in finally, so it is released even when writeValue or step
            // throws.
            statement.close()
        }
        getLastInsertedRowId(connection)
    }

    // ============ Decoder Boolean ============

    override fun decodeNotNullMark(): Boolean = true

    // ============ Decoder Composite ============

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    /**
     * decodeNotNullMark returns true in this class, so the element is always decoded; the null
     * branch is taken only if a subclass makes decodeNotNullMark return false for a non-nullable
     * deserializer.
     */
    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? =
        if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            null
        }

    /**
     * index and previousValue are ignored; the deserializer reads the next value from this
     * decoder.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        return decodeSerializableValue(deserializer)
    }

    /**
     * The Nothing return type lets this call stand in for any return type, as the untyped reads
     * below do.
     */
    public open fun failUntyped(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Both tags default to null; subclasses may override them.
     */
    public open fun currentTag(): String? = null
    public open fun parentTag(): String? = null

    /**
     * Returning this means nested structures share the same read state, and endStructure has
     * nothing to undo.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    // ============ Decoder Untyped ============

    override fun decodeString(): String = failUntyped()
    /**
     * These reads throw through failUntyped unless a subclass overrides them.
     */
    override fun decodeFloat(): Float = failUntyped()
    override fun decodeDouble(): Double = failUntyped()
    override fun decodeBoolean(): Boolean = failUntyped()
    override fun decodeChar(): Char = failUntyped()
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = failUntyped()
    /**
     * The underlying value of an inline class is read through this same decoder.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Each element read drops the descriptor and index and makes the matching value read.
     */
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()
    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()
    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()
    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()
    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()
    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    /**
     * The element's own descriptor is passed on, not the descriptor of the enclosing structure.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))
}
