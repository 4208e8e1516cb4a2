package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

public object StringListSerializer : TransformingJsonSerializer<List<String>>(
    run {
        SerializerFactory.stringSerializer(StringCompanion)
        /**
         * Only the last expression of run, the list serializer, reaches the superclass.
         */
        SerializerFactory.listSerializer(StringValueSerializer)
    }
) {

    /**
     * Built once when the object is first used and reused by every serialize call.
     */
    val jsonSerializer: JsonSerializerHolder<List<String>> = JsonConfig(
        JsonConfig.Builder()
    ).adapter<List<String>>(
        TypeUtils.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        JsonSerializerFactory.annotations,
        null
    )

    fun serialize(listOfString: List<String>): String {
        val serializer = jsonSerializer

        return serializer.toJson(listOfString)
    }

    // A single element is accepted in place of a list.
    public override fun transformDeserialize(element: JsonElement): JsonElement =
        if (element is JsonArray) element else JsonArray(listOf(element))
}
