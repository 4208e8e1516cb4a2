package unnamed;

/**
 * The private IPv4 ranges, 5 bytes each: 4 address bytes and the prefix length in bits.
 */
public final class NetworkAddresses {
    public static final byte[] PRIVATE_RANGES = {
            10, 0, 0, 0, 8,
            (byte) 172, 16, 0, 0, 12,
            (byte) 192, (byte) 168, 0, 0, 16,
            100, 64, 0, 0, 10,
            (byte) 169, (byte) 254, 0, 0, 16,
            127, 0, 0, 0, 8,
            0, 0, 0, 0, 8,
    };

    /** One address of the device: its IP version and whether it is private. */
    public static final class AddressInfo {
        public final int ipVersion;
        public final boolean isPrivate;

        public AddressInfo(int ipVersion, boolean isPrivate) {
            this.ipVersion = ipVersion;
            this.isPrivate = isPrivate;
        }
    }

    private NetworkAddresses() {
    }
}
