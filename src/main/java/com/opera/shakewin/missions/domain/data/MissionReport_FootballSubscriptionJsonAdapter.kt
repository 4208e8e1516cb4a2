/*
 * Converts MissionReport.FootballSubscription to and from a JSON object with the keys origin and
 * timestampMs, using a String adapter and a Long adapter obtained from the Moshi instance at
 * construction. fromJson accepts the keys in any order and skips unknown ones. It throws on a JSON
 * null for either key and requires origin, while timestampMs may be absent. A bit mask records
 * whether timestampMs was read, and that mask decides between calling the constructor directly and
 * calling, through reflection, the constructor that applies defaults. That reflective constructor
 * is looked up once and cached. toJson always writes both keys, origin first.
 */
package com.opera.shakewin.missions.domain.data

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionReport_FootballSubscriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<MissionReport.FootballSubscription>() {
    /**
     * selectName returns the index of a matched key in this list (0 for origin, 1 for
     * timestampMs), or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "timestampMs")

    private val originAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "origin")

    private val timestampMsAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "timestampMs")

    /**
     * The capacity 56 equals the result length: 21 characters of prefix, 34 of type name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("MissionReport.FootballSubscription")
        append(')')
    }

    @Volatile
    private var cachedConstructor: Constructor<MissionReport.FootballSubscription>? = null

    public override fun fromJson(reader: JsonReader): MissionReport.FootballSubscription {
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
        // Example: if timestampMs was read, -1 and not 2 gives 0xFFFFFFFD and the plain
        // constructor runs; if it was absent, mask0 stays -1 and the else branch runs.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            MissionReport.FootballSubscription(
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                timestampMs = timestampMs!!
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<MissionReport.FootballSubscription> =
                this.cachedConstructor
                    ?: MissionReport.FootballSubscription::class.java.getDeclaredConstructor(
                        String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                origin ?: throw Util.missingProperty("origin", "origin", reader),
                timestampMs,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MissionReport.FootballSubscription?): Unit {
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
