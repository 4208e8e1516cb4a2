/*
 * Converts BatchSubscriptionIds to and from JSON with the single key oscore_ids, and hands the
 * list itself to a Moshi list adapter built once per instance. Reading skips unknown keys and
 * fails when the list is null or absent. Writing needs a non-null value.
 */
package com.opera.android.apexfootball.parameters

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BatchSubscriptionIdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscriptionIds>() {
    /**
     * selectName returns 0 for oscore_ids and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oscore_ids")

    /**
     * The element type uses the boxed Long class because generic type arguments must be object
     * types.
     */
    private val idsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(), "ids",
    )

    override fun fromJson(reader: JsonReader): BatchSubscriptionIds {
        var ids: List<Long>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = idsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ids", "oscore_ids", reader)
                -1 -> {
                    // An unknown key is consumed along with its value, so the loop can go on to
                    // the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null throws inside the loop, but a missing key only throws here, after the object
        // is closed.
        return BatchSubscriptionIds(
            ids = ids ?: throw Util.missingProperty("ids", "oscore_ids", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscriptionIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oscore_ids")
        idsAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    /**
     * The capacity 42 is the length of GeneratedJsonAdapter(BatchSubscriptionIds): 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BatchSubscriptionIds").append(')')
    }
}
