package com.opera.shakewin.missions.domain.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Adapter that Moshi looks up for the @JsonClass type MissionReport.SendPost.
class MissionReport_SendPostJsonAdapter(moshi: Moshi) : JsonAdapter<MissionReport.SendPost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestampMs")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!)

    override fun fromJson(reader: JsonReader): MissionReport.SendPost {
        var timestampMs: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestampMs = longAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'timestampMs' was null at ${reader.path}")
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        return if (timestampMs == null) MissionReport.SendPost() else MissionReport.SendPost(timestampMs)
    }

    override fun toJson(writer: JsonWriter, value: MissionReport.SendPost?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timestampMs")
        longAdapter.toJson(writer, value.timestampMs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionReport.SendPost)"
}
