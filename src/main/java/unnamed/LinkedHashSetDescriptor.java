/*
 * Serial descriptor for a collection built from the given element descriptor, reported under the
 * fixed serial name kotlin.collections.LinkedHashSet.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class LinkedHashSetDescriptor extends CollectionSerializerBase2
{
	public LinkedHashSetDescriptor(SerialDescriptor descriptor)
	{
		super(descriptor);
	}

	@Override
	@NotNull
	public final String getSerialName() {
		return "kotlin.collections.LinkedHashSet";
	}
}
