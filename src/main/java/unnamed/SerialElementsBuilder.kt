/*
 * Collects a serial descriptor's elements in parallel lists that share one index per element.
 * addElement appends to every list in step and throws IllegalArgumentException for a name already
 * in elementNameSet, before any list changes.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialElementsBuilder(serialName: kotlin.String) {
    @kotlin.jvm.JvmField
    var annotations: List<Annotation> = emptyList()

    @kotlin.jvm.JvmField
    val elementNames = ArrayList<kotlin.String>()

    @kotlin.jvm.JvmField
    val elementNameSet = HashSet<kotlin.String>()

    @kotlin.jvm.JvmField
    val elementDescriptors = ArrayList<SerialDescriptor>()

    @kotlin.jvm.JvmField
    val elementAnnotations = ArrayList<List<Annotation>>()

    @kotlin.jvm.JvmField
    val elementOptional = ArrayList<kotlin.Boolean>()

    fun addElement(elementName: String, descriptor: SerialDescriptor) {
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        // New elements start as required, with no annotations.
        elementOptional.add(false)
    }
}
