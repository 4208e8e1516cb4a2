/*
 * Describes a kotlinx.serialization array: the element descriptor goes to the base class, and the
 * serial name is always "kotlin.Array".
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class ArrayDescriptor extends CollectionSerializerBase2 {
    @Override
    @NotNull
    public final String getSerialName() {
        return "kotlin.Array";
    }

    public ArrayDescriptor(SerialDescriptor elementDesc) {
        super(elementDesc);
    }
}
