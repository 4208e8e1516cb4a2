/*
 * Passes a serial name and the key and value descriptors straight to MapLikeDescriptor, adding no
 * behavior of its own.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PairSerialDescriptor extends MapLikeDescriptor {
    public PairSerialDescriptor(String serialName, SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        super(serialName, keyDescriptor, valueDescriptor);
    }
}
