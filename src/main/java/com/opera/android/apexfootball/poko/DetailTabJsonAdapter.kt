/*
 * Converts DetailTab to and from JSON with the keys title, category and type, all required and
 * non-null. Reading hands strings to a shared String adapter and the type to a Moshi TabType
 * adapter, skips unknown keys, and builds the tab once the object closes. Writing emits all three
 * keys in order.
 */
package com.opera.android.apexfootball.poko

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import unnamed.TabType
import com.squareup.moshi.internal.Util

class DetailTabJsonAdapter(moshi: Moshi) : JsonAdapter<DetailTab>() {
    /**
     * selectName gives 0, 1 or 2 by position in this list, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "category", "type")

    /**
     * One adapter serves both title and category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val typeAdapter: JsonAdapter<TabType> = moshi.adapter(TabType::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): DetailTab {
        var title: String? = null
        var category: String? = null
        var type: TabType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws unexpectedNull at once.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> category = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                2 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty, checked in the order title, category,
        // type.
        return DetailTab(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DetailTab?) {
        // Null input throws. Callers that need null support wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 31 is the length of GeneratedJsonAdapter(DetailTab): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DetailTab").append(')')
    }
}
