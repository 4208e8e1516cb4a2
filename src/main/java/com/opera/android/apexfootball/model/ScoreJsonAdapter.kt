/*
 * ScoreJsonAdapter reads and writes a Score as a JSON object keyed by its six property names.
 * fromJson walks the object and matches each name against options by index. It passes every value
 * to one shared nullable Int adapter and discards unknown names. toJson emits all six names in a
 * fixed order, and fromJson's branch numbers depend on the order of the options list.
 */
package com.opera.android.apexfootball.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScoreJsonAdapter(moshi: Moshi) : JsonAdapter<Score>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering this
     * list would put values into the wrong fields.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "partialHomeTeamScore",
        "finalHomeTeamScore",
        "partialAwayTeamScore",
        "finalAwayTeamScore",
        "aggregateHomeTeamScore",
        "aggregateAwayTeamScore"
    )

    /**
     * A single adapter serves all six fields because each is Int?. javaObjectType asks for the
     * boxed Integer type rather than primitive int, which matches the nullable properties.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "partialHomeTeamScore")

    override fun fromJson(reader: JsonReader): Score {
        reader.beginObject()
        var partialHomeTeamScore: Int? = null
        var finalHomeTeamScore: Int? = null
        var partialAwayTeamScore: Int? = null
        var finalAwayTeamScore: Int? = null
        var aggregateHomeTeamScore: Int? = null
        var aggregateAwayTeamScore: Int? = null
        // A key absent from the JSON leaves its field null. If a key appears twice, the later
        // value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> partialHomeTeamScore = intAdapter.fromJson(reader)
                1 -> finalHomeTeamScore = intAdapter.fromJson(reader)
                2 -> partialAwayTeamScore = intAdapter.fromJson(reader)
                3 -> finalAwayTeamScore = intAdapter.fromJson(reader)
                4 -> aggregateHomeTeamScore = intAdapter.fromJson(reader)
                5 -> aggregateAwayTeamScore = intAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace after hasNext reports no more entries, so the
        // reader is left positioned after this object.
        reader.endObject()
        return Score(
            partialHomeTeamScore = partialHomeTeamScore,
            finalHomeTeamScore = finalHomeTeamScore,
            partialAwayTeamScore = partialAwayTeamScore,
            finalAwayTeamScore = finalAwayTeamScore,
            aggregateHomeTeamScore = aggregateHomeTeamScore,
            aggregateAwayTeamScore = aggregateAwayTeamScore
        )
    }

    override fun toJson(writer: JsonWriter, value: Score?) {
        // This adapter rejects a null top-level Score. Callers needing null support must wrap it
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null, and each value goes through the same
        // intAdapter that fromJson uses.
        writer.name("partialHomeTeamScore")
        intAdapter.toJson(writer, value.partialHomeTeamScore)
        writer.name("finalHomeTeamScore")
        intAdapter.toJson(writer, value.finalHomeTeamScore)
        writer.name("partialAwayTeamScore")
        intAdapter.toJson(writer, value.partialAwayTeamScore)
        writer.name("finalAwayTeamScore")
        intAdapter.toJson(writer, value.finalAwayTeamScore)
        writer.name("aggregateHomeTeamScore")
        intAdapter.toJson(writer, value.aggregateHomeTeamScore)
        writer.name("aggregateAwayTeamScore")
        intAdapter.toJson(writer, value.aggregateAwayTeamScore)
        writer.endObject()
    }

    /**
     * The capacity of 27 equals the length of "GeneratedJsonAdapter(Score)", which is 20 plus 7
     * characters.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Score)") }
}
