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
    // A single element is accepted in place of a list.
    public override fun transformDeserialize(element: JsonElement): JsonElement =
        if (element is JsonArray) element else JsonArray(listOf(element))
}
