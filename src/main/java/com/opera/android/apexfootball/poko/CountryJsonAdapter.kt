/*
 * Reads and writes Country as JSON with the keys continent, name and logo_url, where the first two
 * must be present and non-null. While reading, mask0 records whether logo_url appeared. If it did,
 * the plain constructor is called. If not, a reflected constructor applies Country's default, and
 * that constructor is cached in constructorRef after its first use. Writing always emits all three
 * keys.
 */
package com.opera.android.apexfootball.poko

import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of("continent",
        "name", "logo_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "continent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "logoUrl")

    /**
     * This is volatile so a constructor cached by one thread is seen by others. Two first calls
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Country>? = null

    override fun fromJson(reader: JsonReader): Country {
        // This is the mask for the synthetic constructor: with every bit set, every parameter that
        // has a default takes it.
        var mask0 = -1
        var continent: String? = null
        var name: String? = null
        var logoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> continent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("continent", "continent", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Clearing bit 2 (value 4), which belongs to the third parameter, turns -1 into
                // -5. A JSON null still counts as present and gives logoUrl null.
                2 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    // logo_url was present, so its default value is not needed
                    mask0 = -5
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -5 means logo_url was seen, so the plain constructor is enough. A missing
        // continent or name still throws here.
        if (mask0 == -5) {
            return Country(
                continent = continent ?: throw Util.missingProperty("continent",
                    "continent", reader),
                name = name ?: throw Util.missingProperty("name",
                    "name", reader),
                logoUrl = logoUrl)
        }
        // Missing optional fields: use the synthetic defaults constructor
        val localConstructor: Constructor<Country> = this.constructorRef
            ?: Country::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The arguments are the three fields, the mask and then null for the marker parameter.
        // With mask -1, the logoUrl passed in is ignored and Country's default is used.
        return localConstructor.newInstance(
            continent ?: throw Util.missingProperty("continent",
                "continent", reader),
            name ?: throw Util.missingProperty("name",
                "name", reader),
            logoUrl,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: Country?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continent")
        stringAdapter.toJson(writer, value_.continent)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo_url")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }

    /**
     * 29 is the length of GeneratedJsonAdapter(Country): 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Country").append(')')
    }
}
