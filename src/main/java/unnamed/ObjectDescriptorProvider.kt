package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Builds the descriptor of the Unit object: an OBJECT kind with no elements, carrying the serializer's annotations. */
class ObjectDescriptorProvider(val serializer: UnitSerializer<*>, val id: Int) : () -> SerialDescriptor {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): SerialDescriptor =
        buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT) {
            annotations = serializer.annotations
        }
}
