/*
 * Converts MissionReport.Like to and from a JSON object holding a String origin and a Long
 * timestampMs. The reading loop matches keys through the options list, skips anything unrecognised
 * and throws as soon as either known key carries a JSON null. After the object closes, origin must
 * have been seen or a missing-property error is thrown. A missing timestampMs is handled by the
 * cached reflective constructor, which lets the class supply its default. toJson rejects a null
 * value and writes origin, then timestampMs.
 */
package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionReport_LikeJsonAdapter(moshi: Moshi) :
    JsonAdapter<MissionReport.Like>() {
    /**
     * Index 0 maps to origin and 1 to timestampMs; the when branches below depend on this order,
     * so reordering the keys means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "timestampMs")

    private val originAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "origin")

    private val timestampMsAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "timestampMs")

    /**
     * 40 is the exact length: 21 prefix characters plus 18 for the type name plus 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MissionReport.Like")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.Like>? = null

    public override fun fromJson(reader: JsonReader): MissionReport.Like {
        var timestampMs: Long? = 0L
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        var origin: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> origin = originAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
                    reader)

                1 -> {
                    timestampMs = timestampMsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampMs",
                        "timestampMs", reader)
                    mask0 = mask0 and ((1 shl 1).inv())
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            MissionReport.Like(
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.Like> = this.cachedConstructor
                ?: MissionReport.Like::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                timestampMs,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MissionReport.Like?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        originAdapter.toJson(writer, value_.origin)
        writer.name("timestampMs")
        timestampMsAdapter.toJson(writer, value_.timestampMs)
        writer.endObject()
    }
}
