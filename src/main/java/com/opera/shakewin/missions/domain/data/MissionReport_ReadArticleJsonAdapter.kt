/*
 * Converts MissionReport.ReadArticle to and from a JSON object with the Long keys durationMs and
 * timestampMs, using one Long adapter for both. Unknown keys are skipped, and a JSON null for
 * either key throws. durationMs must be present, or a missing-property error is raised.
 * timestampMs may be omitted, in which case the mask steers construction to the cached reflective
 * constructor so the class default is used. toJson writes both keys in a fixed order, durationMs
 * first.
 */
package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionReport_ReadArticleJsonAdapter(moshi: Moshi) :
    JsonAdapter<MissionReport.ReadArticle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("durationMs", "timestampMs")

    /**
     * One adapter covers both Long properties, so fromJson and toJson use it for each key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "durationMs")

    /**
     * 47 is the result length: 21 for the prefix, 25 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MissionReport.ReadArticle")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.ReadArticle>? = null

    public override fun fromJson(reader: JsonReader): MissionReport.ReadArticle {
        var timestampMs: Long? = 0L
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        var durationMs: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins; the
                // same holds for timestampMs, whose mask bit simply stays cleared.
                0 -> durationMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMs", "durationMs",
                    reader)

                1 -> {
                    timestampMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampMs",
                        "timestampMs", reader)
                    mask0 = mask0 and ((1 shl 1).inv())
                }
            }
        }
        reader.endObject()
        // Example: {"durationMs": 3000, "timestampMs": 9} yields 0xFFFFFFFD and the direct
        // constructor; {"durationMs": 3000} leaves mask0 at -1 and uses the reflective constructor
        // with the default timestamp.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            MissionReport.ReadArticle(
                durationMs = durationMs ?: throw Util.missingProperty("durationMs", "durationMs", reader),
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.ReadArticle> = this.cachedConstructor
                ?: MissionReport.ReadArticle::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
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

    public override fun toJson(writer: JsonWriter, value_: MissionReport.ReadArticle?): Unit {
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
