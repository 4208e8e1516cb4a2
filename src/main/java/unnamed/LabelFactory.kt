package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Smallest polymorphic adapter factory (moshi-adapters is not on the class path): serves the common
 * supertype of the registered subtypes, writing and reading each value's label under [labelKey].
 */
class LabelFactory<T>(
    private val labels: List<String>,
    private val subtypes: List<Type>,
    private val labelKey: String = "type"
) : JsonAdapter.Factory {

    fun withSubtype(subtype: Class<out T>, label: String): LabelFactory<T> {
        require(label !in labels && subtype !in subtypes) { "Labels and subtypes must be unique" }
        return LabelFactory(labels + label, subtypes + subtype, labelKey)
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || type !is Class<*> || subtypes.isEmpty() || type in subtypes) return null
        if (type != baseType()) return null
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        return LabelAdapter(adapters, moshi.adapter(Any::class.java)).nullSafe()
    }

    /** The nearest class above the first subtype that all subtypes extend. */
    private fun baseType(): Class<*>? {
        var base = (subtypes.first() as? Class<*>)?.superclass
        while (base != null && base != Any::class.java && !subtypes.all { it is Class<*> && base!!.isAssignableFrom(it) }) {
            base = base.superclass
        }
        return base?.takeIf { it != Any::class.java }
    }

    private inner class LabelAdapter(
        private val adapters: List<JsonAdapter<Any>>,
        private val objectAdapter: JsonAdapter<Any>
    ) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            val peeked = reader.peekJson()
            peeked.setFailOnUnknown(false)
            var index = -1
            peeked.use {
                it.beginObject()
                while (it.hasNext()) {
                    if (it.nextName() != labelKey) {
                        it.skipValue()
                        continue
                    }
                    val label = it.nextString()
                    index = labels.indexOf(label)
                    if (index < 0) throw JsonDataException("Unknown label '$label' for key '$labelKey' at ${it.path}")
                    break
                }
            }
            if (index < 0) throw JsonDataException("Missing label for '$labelKey' at ${reader.path}")
            return adapters[index].fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val index = subtypes.indexOf(value!!.javaClass)
            require(index >= 0) { "Subtype ${value.javaClass} is not registered" }
            val flat = adapters[index].toJsonValue(value)
            writer.beginObject()
            writer.name(labelKey).value(labels[index])
            (flat as? Map<*, *>)?.forEach { (k, v) ->
                if (k != labelKey) {
                    writer.name(k.toString())
                    objectAdapter.toJson(writer, v)
                }
            }
            writer.endObject()
        }

        override fun toString() = "LabelFactory($labelKey)"
    }
}
