/*
 * Fills the element list of a polymorphic serializer's descriptor. A string "type" element is
 * added first, then a "value" element described by the base class's name, and then the
 * serializer's annotations are copied.
 */
package unnamed

import kotlin.Unit
import kotlinx.serialization.descriptors.SerialDescriptor

class PolymorphicDescriptorBuilder(
    val serializer: PolymorphicSerializerImpl<Any>
) : LambdaBase<Unit>(1), Function1<Any, Unit> {

    override fun invoke(o: Any): Unit {
        val builder = o as SerialElementsBuilder
        BuiltinSerializers.serializer(StringCompanion.INSTANCE)
        // Adding "type" before "value" fixes their element indices at 0 and 1.
        SerialElementsBuilder.addElement(builder, "type", StringDescriptorHolder.descriptor)

        // For a base class that displays as Shape, the name becomes
        // "kotlinx.serialization.Polymorphic<Shape>".
        val elementDescriptor = DescriptorBuilders.build(
            "kotlinx.serialization.Polymorphic<${serializer.baseClass.displayName()}>",
            ValueKinds.DEFAULT.kind,
            emptyArray<SerialDescriptor>(),
            EmptyDescriptorBuilder.INSTANCE
        )

        SerialElementsBuilder.addElement(builder, "value", elementDescriptor)

        builder.annotations = serializer.annotations
        return Unit
    }
}
