/*
 * Polymorphic serializer over a base class with no annotations. Its descriptor is delegated to a
 * LazyFactory instance created with LazyMode.PUBLICATION, and toString names the base class.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class PolymorphicSerializerImpl<T : Any>(
    private val baseClass: KotlinClassImpl
) : BasePolymorphicSerializer<T>() {
    val annotations: EmptyAnnotationList = EmptyAnnotationList.instance

    override val descriptor: SerialDescriptor by LazyFactory.create(LazyMode.PUBLICATION, i26(this, 2))

    override fun getBaseClass(): KotlinClass<T> = baseClass as KotlinClass<T>

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
