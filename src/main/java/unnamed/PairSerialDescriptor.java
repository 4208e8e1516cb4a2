package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Adds no behaviour of its own. It passes the name and both descriptors straight through.
 */
public final class PairSerialDescriptor extends MapLikeDescriptor {
    public PairSerialDescriptor(String str, SerialDescriptor descriptor, SerialDescriptor descriptor2) {
        super(str, descriptor, descriptor2);
    }
}
