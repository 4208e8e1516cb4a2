/*
 * Wraps an XmlResourceParser and collects a bitmask of the configuration changes reported by
 * typed-array reads. readFloat returns the attribute's float only when the parser reports that
 * attribute as present, and otherwise returns the default. Either way it merges the array's
 * changing configurations into config. Equality and hashing use both the parser and the
 * accumulated config.
 */
package unnamed

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    var config = 0

    val scratch = ScratchBuffer().apply {
        values = FloatArray(64)
    }

    fun TypedArray.readFloat(
        name: String,
        index: Int,
        defaultValue: Float
    ): Float {
        val result = if (xmlParser.hasAttribute(name)) {
            getFloat(index, defaultValue)
        } else defaultValue

        addChangingConfigurations(changingConfigurations)
        return result
    }

    fun addChangingConfigurations(newConfig: Int) {
        // Bitwise OR means reads can only add bits, so config 0b01 with newConfig 0b10 gives 0b11.
        config = config or newConfig
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (xmlParser != other.xmlParser) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + config
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }


}
