/*
 * Converts MissionReport.PostComment to and from a JSON object whose only known key is the Long
 * timestampMs. The reading loop ignores other keys and throws if timestampMs is JSON null. After
 * the loop, the mask decides between the direct constructor and a reflective, cached constructor
 * that substitutes the class's default for an absent timestampMs. toJson throws on a null value
 * and otherwise writes the one key.
 */
package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionReport_PostCommentJsonAdapter(moshi: Moshi) :
    JsonAdapter<MissionReport.PostComment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestampMs")

    private val timestampMsAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "timestampMs")

    /**
     * 47 is the result length: 21 for the prefix, 25 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MissionReport.PostComment")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.PostComment>? = null

    public override fun fromJson(reader: JsonReader): MissionReport.PostComment {
        // 0L is only a placeholder, needed because the reflective constructor takes a long
        // argument even when bit 0 says to use the default.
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
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Example: {"timestampMs": 5} clears bit 0, giving 0xFFFFFFFE and the direct constructor;
        // an empty object {} leaves -1 and takes the reflective path.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            MissionReport.PostComment(
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.PostComment> = this.cachedConstructor
                ?: MissionReport.PostComment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it }
            localConstructor.newInstance(
                timestampMs,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MissionReport.PostComment?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestampMs")
        timestampMsAdapter.toJson(writer, value_.timestampMs)
        writer.endObject()
    }
}
