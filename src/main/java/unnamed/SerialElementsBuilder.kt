package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialElementsBuilder(serialName: kotlin.String) {
    @kotlin.JvmField
    var annotations: List<Annotation> = emptyList()

    @kotlin.JvmField
    val elementNames = ArrayList<kotlin.String>()

    @kotlin.JvmField
    val elementNameSet = HashSet<kotlin.String>()

    @kotlin.JvmField
    val elementDescriptors = ArrayList<SerialDescriptor>()

    @kotlin.JvmField
    val elementAnnotations = ArrayList<List<Annotation>>()

    @kotlin.JvmField
    val elementOptional = ArrayList<kotlin.Boolean>()

    /**
     * The four element lists stay index-aligned because each call appends one entry to each. A
     * duplicate name throws IllegalArgumentException before anything is appended.
     */
    fun addElement(elementName: String, descriptor: SerialDescriptor) {
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered" }
        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        elementOptional.add(false)
    }
}
