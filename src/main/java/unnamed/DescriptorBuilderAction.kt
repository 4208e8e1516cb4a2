/*
 * Descriptor-building callback that copies the serializer's annotations onto the
 * SerialElementsBuilder it is invoked with.
 */
package unnamed

import kotlin.jvm.functions.Function1

class DescriptorBuilderAction<T : Any>(val builder: UnitSerializer<T>) : Function1<SerialElementsBuilder, kotlin.Unit> {
    override fun invoke(descriptorBuilder: SerialElementsBuilder) {
        descriptorBuilder.annotations = builder.annotations
    }
}
