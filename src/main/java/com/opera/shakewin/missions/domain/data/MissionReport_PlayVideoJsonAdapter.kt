/*
 * Converts MissionReport.PlayVideo to and from a JSON object with the Long keys durationMs and
 * timestampMs, both read and written by one shared Long adapter. durationMs is required: if
 * absent, it raises a missing-property error in either branch, and a JSON null fails for either
 * key. Only timestampMs may be absent, which the mask records. An absent timestampMs routes
 * construction through the cached reflective constructor that fills in its default. toJson writes
 * durationMs first, then timestampMs.
 */
package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionReport_PlayVideoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MissionReport.PlayVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("durationMs", "timestampMs")

    /**
     * Serves both durationMs and timestampMs, since both are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "durationMs")

    /**
     * 45 is the result length: 21 for the prefix, 23 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MissionReport.PlayVideo")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.PlayVideo>? = null

    public override fun fromJson(reader: JsonReader): MissionReport.PlayVideo {
        var timestampMs: Long? = 0L
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        // Starts null so the missingProperty checks below can tell that durationMs never appeared.
        var durationMs: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> durationMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMs", "durationMs",
                    reader)

                1 -> {
                    timestampMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampMs",
                        "timestampMs", reader)
                    // Only bit 1 is ever cleared; durationMs has no bit of its own because its
                    // presence is enforced by the missingProperty checks instead.
                    mask0 = mask0 and ((1 shl 1).inv())
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            MissionReport.PlayVideo(
                durationMs = durationMs ?: throw Util.missingProperty("durationMs", "durationMs", reader),
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.PlayVideo> = this.cachedConstructor
                ?: MissionReport.PlayVideo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                durationMs ?: throw Util.missingProperty("durationMs", "durationMs", reader),
                timestampMs,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MissionReport.PlayVideo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("durationMs")
        longAdapter.toJson(writer, value_.durationMs)
        writer.name("timestampMs")
        longAdapter.toJson(writer, value_.timestampMs)
        writer.endObject()
    }
}
