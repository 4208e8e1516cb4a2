/*
 * Converts MissionReport.LogIn to and from a JSON object whose only known key is timestampMs, a
 * Long. fromJson skips unrecognised keys and throws on a JSON null. When timestampMs is absent,
 * fromJson builds the object through a cached reflective constructor so the class's default
 * applies. toJson writes the single key and throws if given a null value.
 */
package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionReport_LogInJsonAdapter(moshi: Moshi) :
    JsonAdapter<MissionReport.LogIn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestampMs")

    private val timestampMsAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "timestampMs")

    /**
     * 41 is the result length: 21 for the prefix, 19 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MissionReport.LogIn")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.LogIn>? = null

    public override fun fromJson(reader: JsonReader): MissionReport.LogIn {
        // The 0L start value is a placeholder; the default-applying constructor ignores it while
        // bit 0 of the mask is still set.
        var timestampMs: Long? = 0L
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    timestampMs = timestampMsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampMs",
                        "timestampMs", reader)
                    // timestampMs is parameter 0, so bit 0 is cleared: -1 and not 1 gives
                    // 0xFFFFFFFE, the exact value tested after the loop.
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            MissionReport.LogIn(
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.LogIn> = this.cachedConstructor
                ?: MissionReport.LogIn::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it }
            localConstructor.newInstance(
                timestampMs,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MissionReport.LogIn?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestampMs")
        timestampMsAdapter.toJson(writer, value_.timestampMs)
        writer.endObject()
    }
}
