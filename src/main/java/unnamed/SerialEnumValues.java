/*
 * Exposes an enum descriptor's element names as an Iterable of strings; each iterator call asks
 * the descriptor for its names again.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.internal.EnumDescriptor;

import org.jetbrains.annotations.NotNull;

public final class SerialEnumValues implements Iterable<String>, IteratorMarker {
    public final EnumDescriptor descriptor;

    public SerialEnumValues(EnumDescriptor enumDescriptor) {
        this.descriptor = enumDescriptor;
    }

    @Override
    @NotNull
    public final Iterator<String> iterator() {
        return kotlinx.serialization.descriptors.SerialDescriptorKt.getElementNames(this.descriptor).iterator();
    }
}
