/*
 * Converts between a JSON object and MatchSpecificInfo using Moshi. Every constructor parameter
 * has a default, and each key that fromJson sees clears one bit in mask0. When all six keys are
 * present, the primary constructor is called directly. Otherwise the cached synthetic defaults
 * constructor is called with the mask, so missing keys take the class defaults. Either path runs
 * MatchSpecificInfo's init, so invalid time data makes fromJson throw TimeException. toJson writes
 * all six keys in a fixed order.
 */
package com.opera.android.apexfootball.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.StatusDescription

/**
 * JSON serializer for [MatchSpecificInfo].
 */
@Suppress("PropertyName", "CanBeVal", "KDocUnresolvedReference", "RemoveExplicitTypeArguments")
class MatchSpecificInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MatchSpecificInfo>() {
    /**
     * The position of each name is both its branch number in fromJson and its bit: position N
     * clears bit 1 shl N.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("subscriptionAvailable", "time",
        "score", "statusDescription", "finishType", "winnerId")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "subscriptionAvailable")

    @JvmField
    val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

    @JvmField
    val scoreAdapter: JsonAdapter<Score> = moshi.adapter(Score::class.java, emptySet(), "score")

    @JvmField
    val statusDescriptionAdapter: JsonAdapter<StatusDescription> =
        moshi.adapter(StatusDescription::class.java, emptySet(), "statusDescription")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "finishType")

    /**
     * The boxed Long type gives a nullable adapter for winnerId. The constructor lookup below uses
     * the same object type to match the Long? parameter.
     */
    @JvmField
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "winnerId")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<MatchSpecificInfo>? = null

    override fun fromJson(reader: JsonReader): MatchSpecificInfo {
        // This placeholder exists only because the primitive slot needs some value; when the key
        // is absent the mask bit stays set and the class default applies instead.
        var subscriptionAvailable: Boolean = false
        reader.beginObject()
        // -1 sets all bits. A set bit N means parameter N takes its default in the synthetic
        // constructor.
        var mask0 = -1
        var time: Time? = null
        var score: Score? = null
        var statusDescription: StatusDescription? = null
        var finishType: String? = null
        var winnerId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    subscriptionAvailable = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subscriptionAvailable",
                                "subscriptionAvailable", reader)
                    // Clears bit 0 (0x1). A JSON null here still fails through unexpectedNull,
                    // because the field is a non-null Boolean.
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    // null allowed
                    time = timeAdapter.fromJson(reader)
                    // An explicit JSON null clears the bit just as a real value does, and passes
                    // null, which matches the default.
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    // null allowed
                    score = scoreAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    // null allowed
                    statusDescription = statusDescriptionAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    // null allowed
                    finishType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    // null allowed
                    winnerId = longAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
            }
        }
        reader.endObject()
        // -1 with the low six bits cleared is 0xFFFFFFC0. Example: JSON with only "time" and
        // "score" leaves the mask at 0xFFFFFFF9, so it takes the reflective path and
        // subscriptionAvailable gets its default of false.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            MatchSpecificInfo(
                subscriptionAvailable = subscriptionAvailable,
                time = time,
                score = score,
                statusDescription = statusDescription,
                finishType = finishType,
                winnerId = winnerId
            )
        } else {
            // The signature is the six parameter types, then the int mask and the marker type of
            // Kotlin's defaults constructor. It is looked up once and reused through
            // cachedConstructor.
            @Suppress("DEPRECATION") val localConstructor: Constructor<MatchSpecificInfo> =
                cachedConstructor ?: MatchSpecificInfo::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Time::class.java, Score::class.java,
                    StatusDescription::class.java,
                String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { cachedConstructor = it }
            // Reflection wraps any exception thrown by init, such as a TimeException, rather than
            // throwing it directly as the direct constructor call does.
            localConstructor.newInstance(
                subscriptionAvailable,
                time,
                score,
                statusDescription,
                finishType,
                winnerId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all six keys, including those whose values are null, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: MatchSpecificInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionAvailable")
        booleanAdapter.toJson(writer, value_.subscriptionAvailable)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        writer.name("statusDescription")
        statusDescriptionAdapter.toJson(writer, value_.statusDescription)
        writer.name("finishType")
        stringAdapter.toJson(writer, value_.finishType)
        writer.name("winnerId")
        longAdapter.toJson(writer, value_.winnerId)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(MatchSpecificInfo)": 20 + 1 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("MatchSpecificInfo").append(')')
    }
}
