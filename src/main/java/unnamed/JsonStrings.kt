/*
 * Writes JSON string literals using a lookup table built once at object initialisation, and parses
 * booleans case-insensitively.
 */
package unnamed

internal object JsonStrings {
    @JvmField
    val escapeTable: Array<String?>
    @JvmField
    val escapeFlags: ByteArray

    fun writeEscapedString(value: String, builder: StringBuilder) {
        builder.append('"')
        var lastEscapePosition = 0

        for (i in value.indices) {
            val ch: Char = value[i]

            // Codes of 93 or more are never escaped, and the size check keeps them from indexing
            // past the table.
            if (ch.code < escapeTable.size && escapeTable[ch.code] != null) {
                // Flushes the unescaped run since the previous escape before appending the
                // replacement.
                builder.append(value, lastEscapePosition, i)
                builder.append(escapeTable[ch.code])
                lastEscapePosition = i + 1
            }
        }

        // Any escape leaves lastEscapePosition at 1 or more, so 0 means nothing was escaped and
        // the value is appended in one call.
        if (lastEscapePosition != 0) {
            builder.append(value, lastEscapePosition, value.length)
        } else {
            builder.append(value)
        }

        builder.append('"')
    }

    /**
     * Matches regardless of case, so "TRUE" gives true and "yes" gives null.
     */
    fun parseBoolean(s: String): Boolean? {
        if ("true".equals(s, ignoreCase = true)) {
            return true
        } else if ("false".equals(s, ignoreCase = true)) {
            return false
        }

        return null
    }

    /**
     * Uses the low four bits only. Values 10 to 15 plus 'W' (87) give 'a' to 'f'.
     */
    private fun toHexDigit(i: Int): Char = (i and 0xf).toChar().let {
        it.code.let {
            (if (it < 10) it + '0'.code else it + 'W'.code).toChar()
        }
    }

    init {
        escapeTable = arrayOfNulls(93)

        for (i in 0 until 32) {
            escapeTable[i] = "\\u" + toHexDigit(i shr 12) + toHexDigit(i shr 8) + toHexDigit(i shr 4) + toHexDigit(i)
        }

        escapeTable['\"'.code] = "\\\""
        escapeTable['\\'.code] = "\\\\"
        escapeTable['\t'.code] = "\\t"
        escapeTable['\b'.code] = "\\b"
        escapeTable['\n'.code] = "\\n"
        escapeTable['\r'.code] = "\\r"
        escapeTable['\u000c'.code] = "\\f"

        escapeFlags = ByteArray(93)

        for (i in 0 until 32) {
            escapeFlags[i] = 1
        }

        escapeFlags['\"'.code] = '\"'.code.toByte()
        escapeFlags['\\'.code] = '\\'.code.toByte()
        escapeFlags['\t'.code] = 't'.code.toByte()
        escapeFlags['\b'.code] = 'b'.code.toByte()
        escapeFlags['\n'.code] = 'n'.code.toByte()
        escapeFlags['\r'.code] = 'r'.code.toByte()
        escapeFlags['\u000c'.code] = 'f'.code.toByte()
    }
}
