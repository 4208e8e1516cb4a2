/*
 * JSON serializer for string lists that, when decoding, accepts a lone element in place of an
 * array. A separate Moshi adapter serializes a list to a JSON string.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

public object StringListSerializer : JsonTransformingSerializer<List<String>>(
    run {
        String.serializer()
        ListSerializer(String.serializer())
    }
) {

    // The adapter is created once, when the object is initialized, for the parameterized type
    // List<String>.
    val jsonSerializer: JsonAdapter<List<String>> = Moshi.Builder().build().adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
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
